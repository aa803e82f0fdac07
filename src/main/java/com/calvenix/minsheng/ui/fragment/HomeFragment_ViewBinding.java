/*
 * Connects HomeFragment's setting bar. The constructor looks up fragment_home_top_setting in the
 * source view, stores it in the fragment's field and forwards its clicks to onViewClicked through
 * a debouncing listener; unbind reverses these steps.
 */
package com.calvenix.minsheng.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Kept so unbind can still detach the click listener after the fragment's field has been
     * cleared.
     */
    private View settingView;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, using the given description, when the id is absent, and
        // castView throws if the view is not a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.fragment_home_top_setting, "field 'fragmentHomeTopSetting' and method 'onViewClicked'");
        target.fragmentHomeTopSetting = Utils.castView(view, R.id.fragment_home_top_setting, "field 'fragmentHomeTopSetting'", RelativeLayout.class);
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws; HomeFragment.onDestroyView() nulls its unbinder to avoid that.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentHomeTopSetting = null;

        settingView.setOnClickListener(null);
        settingView = null;
    }
}
