package com.calvenix.minsheng.ui.adapter.study;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvenix.minsheng.R;

/**
 * Wires CourseListAdapter.CourseListViewHolder's image, title, expandable content text, click
 * container and bottom spacer to their ids in the item layout, and nulls all five on unbind. Typed
 * lookups fail at construction when a view is missing or of the wrong class; the bottom spacer is
 * looked up as a plain View, so only its presence is checked.
 */
public class CourseListAdapter$CourseListViewHolder_ViewBinding implements Unbinder {
  private CourseListAdapter.CourseListViewHolder target;

  public CourseListAdapter$CourseListViewHolder_ViewBinding(
      CourseListAdapter.CourseListViewHolder target, View source) {
    this.target = target;

    target.mLayoutCourseItemImage = Utils.findRequiredViewAsType(source, R.id.layout_course_item_image, "field 'mLayoutCourseItemImage'", SimpleDraweeView.class);
    target.mLayoutCourseItemTitleText = Utils.findRequiredViewAsType(source, R.id.layout_course_item_title_text, "field 'mLayoutCourseItemTitleText'", TextView.class);
    target.mLayoutCourseItemContentText = Utils.findRequiredViewAsType(source, R.id.layout_course_item_content_text, "field 'mLayoutCourseItemContentText'", ExpandableTextView.class);
    target.mClick = Utils.findRequiredViewAsType(source, R.id.course_list_isClick, "field 'mClick'", RelativeLayout.class);
    target.mBottomView = Utils.findRequiredView(source, R.id.course_list_bottom_view, "field 'mBottomView'");
  }

  @Override
  public void unbind() {
    CourseListAdapter.CourseListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the binding single-use: a second unbind throws at the null
    // check.
    this.target = null;

    target.mLayoutCourseItemImage = null;
    target.mLayoutCourseItemTitleText = null;
    target.mLayoutCourseItemContentText = null;
    target.mClick = null;
    target.mBottomView = null;
  }
}
