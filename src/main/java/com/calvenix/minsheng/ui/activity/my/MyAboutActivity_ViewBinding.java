/*
 * Binds MyAboutActivity's back and title views from the source root and sends debounced back-arrow
 * clicks to the no-argument onViewClicked. Only the back view gets a listener, so it alone is kept
 * in backView for unbind to clear. Missing or mistyped views make the constructor throw. unbind
 * clears the fields and the listener, and throws if it has already run.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class MyAboutActivity_ViewBinding implements Unbinder {
    private MyAboutActivity target;
    private View backView;

    public MyAboutActivity_ViewBinding(final MyAboutActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
        target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
        backView = view;
        // Debouncing means a double tap on back calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MyAboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commomIvBack = null;
        target.commomIvTitle = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
