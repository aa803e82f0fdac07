/*
 * Binds the eight view fields of a course category row holder from its inflated item layout, and
 * clears them again when the binding is released. The constructor finds each view by resource id
 * and checks its type. If a view is missing or has the wrong type, the lookup fails with the
 * quoted field name. unbind first drops the held target and then nulls every field, so it can
 * succeed only once per binding.
 */
package com.calvenix.minsheng.ui.adapter.minsheng;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.view.AutoLoadRecyclerView;

public class MyCourseParentAdapter$MyCourseParentViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in. unbind sets this back to null, and that marks the
   * binding as cleared.
   */
  private MyCourseParentAdapter.MyCourseParentViewHolder target;

  public MyCourseParentAdapter$MyCourseParentViewHolder_ViewBinding(MyCourseParentAdapter.MyCourseParentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup carries its field name in the message, so a missing or wrongly typed view in the
    // layout is reported against the field it was meant for.
    target.mLayoutMyCourseListParentTitle = Utils.findRequiredViewAsType(source, R.id.layout_my_course_list_parent_title, "field 'mLayoutMyCourseListParentTitle'", LinearLayout.class);
    target.mLayoutMyCourseListParentTitle1 = Utils.findRequiredViewAsType(source, R.id.layout_my_course_list_parent_title1, "field 'mLayoutMyCourseListParentTitle1'", TextView.class);
    target.mLayoutMyCourseListParentTitle2 = Utils.findRequiredViewAsType(source, R.id.layout_my_course_list_parent_title2, "field 'mLayoutMyCourseListParentTitle2'", TextView.class);
    target.mLayoutMyCourseListParentRvItem = Utils.findRequiredViewAsType(source, R.id.layout_my_course_list_parent_rv_item, "field 'mLayoutMyCourseListParentRvItem'", AutoLoadRecyclerView.class);
    target.mLayoutMyCourseListParentCheckMore = Utils.findRequiredViewAsType(source, R.id.layout_my_course_list_parent_checkMore_Layout, "field 'mLayoutMyCourseListParentCheckMore'", RelativeLayout.class);
    target.mLayoutMyCourseListParentCheckMoreText = Utils.findRequiredViewAsType(source, R.id.layout_my_course_list_parent_checkMore, "field 'mLayoutMyCourseListParentCheckMoreText'", TextView.class);
    target.mIsLoading = Utils.findRequiredViewAsType(source, R.id.my_course_isLoading, "field 'mIsLoading'", LinearLayout.class);
    // The bottom divider is bound as a plain View, so its type is not checked.
    target.bottomView = Utils.findRequiredView(source, R.id.course_bottom_view, "field 'bottomView'");
  }

  @Override
  public void unbind() {
    MyCourseParentAdapter.MyCourseParentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields are, so a repeated unbind hits the exception above instead
    // of writing to a holder that is already released.
    this.target = null;

    target.mLayoutMyCourseListParentTitle = null;
    target.mLayoutMyCourseListParentTitle1 = null;
    target.mLayoutMyCourseListParentTitle2 = null;
    target.mLayoutMyCourseListParentRvItem = null;
    target.mLayoutMyCourseListParentCheckMore = null;
    target.mLayoutMyCourseListParentCheckMoreText = null;
    target.mIsLoading = null;
    target.bottomView = null;
  }
}
