/*
 * Looks up each bound view of NoticeActivity in the source view and assigns it to the matching
 * field, throwing if a required view is missing or has the wrong type. The back button gets a
 * debounced listener that passes the clicked view to onViewClicked. unbind clears all fields and
 * the listener, and a second call throws.
 */
package com.calvenix.minsheng.ui.activity.message;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.calvenix.minsheng.R;

public class NoticeActivity_ViewBinding implements Unbinder {
    private NoticeActivity target;

    private View commomIvBackView;

    public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a failed lookup reports which
        // binding broke.
        view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'mCommomIvBack' and method 'onViewClicked'");
        target.mCommomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'mCommomIvBack'", ImageView.class);
        commomIvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on, so onViewClicked can switch on its id.
                target.onViewClicked(clicked);
            }
        });
        target.mCommomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'mCommomIvTitle'", TextView.class);
        target.mActivityNoticeTablayout = Utils.findRequiredViewAsType(source, R.id.activity_notice_tablayout, "field 'mActivityNoticeTablayout'", SlidingTabLayout.class);
        target.mActivityNoticeViewpager = Utils.findRequiredViewAsType(source, R.id.activity_notice_viewpager, "field 'mActivityNoticeViewpager'", ViewPager.class);
        // Looked up as a plain View with no cast, since the activity only changes its visibility.
        target.mCommomTvBottomView = Utils.findRequiredView(source, R.id.commom_tv_bottom_view, "field 'mCommomTvBottomView'");
    }

    @Override
    public void unbind() {
        NoticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any repeated unbind call fail the check above.
        this.target = null;

        target.mCommomIvBack = null;
        target.mCommomIvTitle = null;
        target.mActivityNoticeTablayout = null;
        target.mActivityNoticeViewpager = null;
        target.mCommomTvBottomView = null;

        // The listener is removed through the stored view because the activity's field has just
        // been cleared.
        commomIvBackView.setOnClickListener(null);
        commomIvBackView = null;
    }
}
