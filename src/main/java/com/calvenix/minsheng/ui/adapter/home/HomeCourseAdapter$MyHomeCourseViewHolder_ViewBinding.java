/*
 * Binds the course-row holder's six view fields to views found by id under the row's root view,
 * and clears them again on unbind. The constructor needs a layout that contains every listed id.
 * Each binding can be unbound only once, because unbind nulls its own target first and a second
 * call then throws.
 */
package com.calvenix.minsheng.ui.adapter.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.view.AutoLoadRecyclerView;

public class HomeCourseAdapter$MyHomeCourseViewHolder_ViewBinding implements Unbinder {
  private HomeCourseAdapter.MyHomeCourseViewHolder target;

  /**
   * Looks up each id under source and casts the view to the field's type. The quoted field text is
   * what the error names when an id is missing or holds another type. bottomView is taken as a
   * plain View, so no cast applies to it.
   */
  public HomeCourseAdapter$MyHomeCourseViewHolder_ViewBinding(
      HomeCourseAdapter.MyHomeCourseViewHolder target, View source) {
    this.target = target;

    target.mLayoutMyCourseListParentTitle = Utils.findRequiredViewAsType(source, R.id.layout_home_course_list_parent_title, "field 'mLayoutMyCourseListParentTitle'", LinearLayout.class);
    target.mLayoutMyCourseListParentTitle1 = Utils.findRequiredViewAsType(source, R.id.layout_home_course_list_parent_title1, "field 'mLayoutMyCourseListParentTitle1'", TextView.class);
    target.mLayoutMyCourseListParentTitle2 = Utils.findRequiredViewAsType(source, R.id.layout_home_course_list_parent_title2, "field 'mLayoutMyCourseListParentTitle2'", TextView.class);
    target.mLayoutMyCourseListParentRvItem = Utils.findRequiredViewAsType(source, R.id.layout_home_course_list_parent_rv_item, "field 'mLayoutMyCourseListParentRvItem'", AutoLoadRecyclerView.class);
    target.mLayoutMyCourseListParentCheckMore = Utils.findRequiredViewAsType(source, R.id.layout_home_course_list_parent_checkMore_Layout, "field 'mLayoutMyCourseListParentCheckMore'", RelativeLayout.class);
    target.bottomView = Utils.findRequiredView(source, R.id.course_bottom_view, "field 'bottomView'");
  }

  @Override
  public void unbind() {
    HomeCourseAdapter.MyHomeCourseViewHolder target = this.target;
    // A second unbind finds target already null and fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutMyCourseListParentTitle = null;
    target.mLayoutMyCourseListParentTitle1 = null;
    target.mLayoutMyCourseListParentTitle2 = null;
    target.mLayoutMyCourseListParentRvItem = null;
    target.mLayoutMyCourseListParentCheckMore = null;
    target.bottomView = null;
  }
}
