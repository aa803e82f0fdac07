/*
 * Connects the seven view fields of TSCourseAdapter.TinyCourseListViewHolder to views found by id
 * inside one row's view, and disconnects them again. The constructor looks up each id under source
 * with Utils.findRequiredViewAsType, which checks that the view exists and has the expected class,
 * then stores it on the holder. unbind drops its holder reference before nulling every field, so a
 * second call finds target null and throws IllegalStateException.
 */
package com.calvenix.minsheng.ui.adapter.minsheng;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvenix.minsheng.R;

public class TSCourseAdapter$TinyCourseListViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor, cleared by unbind; its null value marks the binding as already
   * released.
   */
  private TSCourseAdapter.TinyCourseListViewHolder target;

  public TSCourseAdapter$TinyCourseListViewHolder_ViewBinding(TSCourseAdapter.TinyCourseListViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class fails here with an error naming the quoted field.
    target.mLayoutCourseVideoItemIcon = Utils.findRequiredViewAsType(source, R.id.layout_course_video_item_icon, "field 'mLayoutCourseVideoItemIcon'", SimpleDraweeView.class);
    target.mHomefragmentProgress = Utils.findRequiredViewAsType(source, R.id.homefragment_progress, "field 'mHomefragmentProgress'", ProgressBar.class);
    target.mLayoutCourseVideoItemBaseline = Utils.findRequiredViewAsType(source, R.id.layout_course_video_item_baseline, "field 'mLayoutCourseVideoItemBaseline'", RelativeLayout.class);
    target.mLayoutCourseVideoItemTitle = Utils.findRequiredViewAsType(source, R.id.layout_course_video_item_title, "field 'mLayoutCourseVideoItemTitle'", TextView.class);
    target.mLayoutCourseVideoItemTime = Utils.findRequiredViewAsType(source, R.id.layout_course_video_item_time, "field 'mLayoutCourseVideoItemTime'", TextView.class);
    target.mLayoutCourseVideoItemPeriod = Utils.findRequiredViewAsType(source, R.id.layout_course_video_item_period, "field 'mLayoutCourseVideoItemPeriod'", TextView.class);
    target.mLayoutCourseVideoItemIsFinish = Utils.findRequiredViewAsType(source, R.id.layout_course_video_item_isFinish, "field 'mLayoutCourseVideoItemIsFinish'", TextView.class);
  }

  @Override
  public void unbind() {
    TSCourseAdapter.TinyCourseListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutCourseVideoItemIcon = null;
    target.mHomefragmentProgress = null;
    target.mLayoutCourseVideoItemBaseline = null;
    target.mLayoutCourseVideoItemTitle = null;
    target.mLayoutCourseVideoItemTime = null;
    target.mLayoutCourseVideoItemPeriod = null;
    target.mLayoutCourseVideoItemIsFinish = null;
  }
}
