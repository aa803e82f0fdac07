/*
 * Wires the homework list row's fields to the views inside a row layout, and later clears them.
 * The constructor finds each view by id under the given source view and fails if a view is absent
 * or of the wrong type. unbind drops the target reference first and then nulls every field, so a
 * second call to unbind throws.
 */
package com.calvenix.minsheng.ui.adapter.study;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvenix.minsheng.R;

public class HomeWorkListAdapter$HomeWorkListViewHolder_ViewBinding implements Unbinder {
  private HomeWorkListAdapter.HomeWorkListViewHolder target;

  public HomeWorkListAdapter$HomeWorkListViewHolder_ViewBinding(HomeWorkListAdapter.HomeWorkListViewHolder target,
      View source) {
    this.target = target;

    // The quoted field names only label the error raised when a view is missing or has the wrong
    // type.
    target.mHomeWorkCategoryTitle = Utils.findRequiredViewAsType(source, R.id.layout_home_work_category_title, "field 'mHomeWorkCategoryTitle'", TextView.class);
    target.itemHomeWork = Utils.findRequiredViewAsType(source, R.id.item_home_work, "field 'itemHomeWork'", RelativeLayout.class);
    target.homefragmentItem2TabContentIC = Utils.findRequiredViewAsType(source, R.id.homefragment_item2_tab_contentIC, "field 'homefragmentItem2TabContentIC'", SimpleDraweeView.class);
    target.mBottomView = Utils.findRequiredView(source, R.id.home_work_list_bottom_view, "field 'mBottomView'");
  }

  @Override
  public void unbind() {
    HomeWorkListAdapter.HomeWorkListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeWorkCategoryTitle = null;
    target.itemHomeWork = null;
    target.homefragmentItem2TabContentIC = null;
    target.mBottomView = null;
  }
}
