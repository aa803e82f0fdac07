/*
 * Attaches a debounced click listener to the baseline view found under source and forwards each
 * accepted click to TSCourseAdapter.onViewClicked. unbind detaches that listener and drops both
 * references; a second call finds target null and throws IllegalStateException.
 */
package com.calvenix.minsheng.ui.adapter.minsheng;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class TSCourseAdapter_ViewBinding implements Unbinder {
  private TSCourseAdapter target;

  /**
   * Held so unbind can remove the listener it set.
   */
  private View baselineView;

  public TSCourseAdapter_ViewBinding(final TSCourseAdapter target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_course_video_item_baseline, "method 'onViewClicked'");
    baselineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    baselineView.setOnClickListener(null);
    baselineView = null;
  }
}
