/*
 * Assigns UserGuideActivity's three annotated view fields from views found under the source root.
 * Utils throws if any id is missing or has the wrong type. No listeners are attached here, so
 * unbind only clears the fields and the target reference, and a second unbind throws
 * IllegalStateException.
 */
package com.calvenix.minsheng.ui.activity.minsheng;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.view.ProgressWebView;

public class UserGuideActivity_ViewBinding implements Unbinder {
    private UserGuideActivity target;

    public UserGuideActivity_ViewBinding(UserGuideActivity target, View source) {
        this.target = target;

        target.commomIvBack = Utils.findRequiredViewAsType(source, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
        target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
        target.progressWebview = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressWebview'", ProgressWebView.class);
    }

    @Override
    public void unbind() {
        UserGuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commomIvBack = null;
        target.commomIvTitle = null;
        target.progressWebview = null;
    }
}
