/*
 * Links the annotated fields of HomeWorkListActivity to the views found under a source view and
 * connects the back arrow's click to onViewClicked. The constructor looks up each id through
 * Utils, which fails when a required view is missing or has the wrong type, and then assigns the
 * view straight to the target's field. unbind reverses this by clearing the target, each field and
 * the back arrow's listener.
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

public class HomeWorkListActivity_ViewBinding implements Unbinder {
  private HomeWorkListActivity target;

  /**
   * Kept only so that unbind can remove the click listener it gets here.
   */
  private View backView;

  public HomeWorkListActivity_ViewBinding(final HomeWorkListActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click binding, and the quoted text is used in
    // the error if the view is not found.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'mHomeworkBack' and method 'onViewClicked'");
    target.mHomeworkBack = Utils.castView(view, R.id.commom_iv_back, "field 'mHomeworkBack'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener drops a rapid repeat click before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHomeworkTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'mHomeworkTitle'", TextView.class);
    target.mHomeworkRecycler = Utils.findRequiredViewAsType(source, R.id.activity_homework_recycler, "field 'mHomeworkRecycler'", AutoLoadRecyclerView.class);
    target.mHomeworkRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_homework_refresh_layout, "field 'mHomeworkRefreshLayout'", SwipeRefreshLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", RelativeLayout.class);
    target.loading11 = Utils.findRequiredViewAsType(source, R.id.loading11, "field 'loading11'", ProgressBar.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.activity_homework_state, "field 'stateLayout'", LinearLayout.class);
    target.activityHomework = Utils.findRequiredViewAsType(source, R.id.activity_homework, "field 'activityHomework'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeWorkListActivity target = this.target;
    // unbind works only once, and a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeworkBack = null;
    target.mHomeworkTitle = null;
    target.mHomeworkRecycler = null;
    target.mHomeworkRefreshLayout = null;
    target.empty = null;
    target.error = null;
    target.loading11 = null;
    target.stateLayout = null;
    target.activityHomework = null;

    // Removing the listener stops the back view from keeping the activity reachable through the
    // anonymous listener.
    backView.setOnClickListener(null);
    backView = null;
  }
}
