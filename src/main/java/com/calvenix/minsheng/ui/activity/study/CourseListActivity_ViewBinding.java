/*
 * Wires a CourseListActivity to its layout: the constructor looks up each required view under
 * source by id, casts it to the field's type and stores it on the target. It also routes clicks on
 * the back image to target.onViewClicked through a debounced listener. unbind() reverses this
 * once, nulling every bound field and detaching that listener, and a second call throws.
 */
package com.calvenix.minsheng.ui.activity.study;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.view.AutoLoadRecyclerView;

public class CourseListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); a null value here is how a repeated unbind
     * is detected.
     */
    private CourseListActivity target;
    /**
     * Kept only so unbind() can remove the click listener the constructor installed.
     */
    private View backView;

    public CourseListActivity_ViewBinding(final CourseListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method if the id is absent, so
        // a layout missing any of these views fails at bind time.
        view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'mCourseListBack' and method 'onViewClicked'");
        target.mCourseListBack = Utils.castView(view, R.id.commom_iv_back, "field 'mCourseListBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCourseListTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'mCourseListTitle'", TextView.class);
        target.mCourseListRecycler = Utils.findRequiredViewAsType(source, R.id.course_list_recycler, "field 'mCourseListRecycler'", AutoLoadRecyclerView.class);
        target.mCourseListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_list_refresh_layout, "field 'mCourseListRefreshLayout'", SwipeRefreshLayout.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
        target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", RelativeLayout.class);
        target.loading11 = Utils.findRequiredViewAsType(source, R.id.loading11, "field 'loading11'", ProgressBar.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.course_list_state, "field 'stateLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CourseListActivity target = this.target;
        // Nulling target before the fields are cleared means a second unbind() fails here instead
        // of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCourseListBack = null;
        target.mCourseListTitle = null;
        target.mCourseListRecycler = null;
        target.mCourseListRefreshLayout = null;
        target.empty = null;
        target.error = null;
        target.loading11 = null;
        target.stateLayout = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
