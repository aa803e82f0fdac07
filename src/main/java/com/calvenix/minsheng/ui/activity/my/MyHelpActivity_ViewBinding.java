/*
 * Binds eight views of MyHelpActivity's layout to that activity's fields and later releases them.
 * The constructor looks each view up by resource id in source and assigns it after a type check;
 * unbind nulls the same fields and the stored target, so it can run only once per binder.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.view.AutoLoadRecyclerView;

public class MyHelpActivity_ViewBinding implements Unbinder {
  private MyHelpActivity target;

  /**
   * Each lookup throws an exception naming the field, taken from the description string, when the
   * id is absent from source or the view is not of the given class, so the layout must contain all
   * eight ids with matching view types.
   */
  public MyHelpActivity_ViewBinding(MyHelpActivity target, View source) {
    this.target = target;

    target.commomIvBack = Utils.findRequiredViewAsType(source, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    target.commomIvSelect = Utils.findRequiredViewAsType(source, R.id.commom_iv_select, "field 'commomIvSelect'", ImageView.class);
    target.mNoticeListRv = Utils.findRequiredViewAsType(source, R.id.notice_list_rv, "field 'mNoticeListRv'", AutoLoadRecyclerView.class);
    target.mNoticeListRefresh = Utils.findRequiredViewAsType(source, R.id.notice_list_refresh, "field 'mNoticeListRefresh'", SwipeRefreshLayout.class);
    target.mBaseMenuLoad = Utils.findRequiredViewAsType(source, R.id.base_menu_load, "field 'mBaseMenuLoad'", LinearLayout.class);
    target.mBaseMenuBottom = Utils.findRequiredViewAsType(source, R.id.base_menu_bottom, "field 'mBaseMenuBottom'", LinearLayout.class);
    target.mItemTextview = Utils.findRequiredViewAsType(source, R.id.item_textview, "field 'mItemTextview'", TextView.class);
  }

  @Override
  public void unbind() {
    MyHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.commomIvSelect = null;
    target.mNoticeListRv = null;
    target.mNoticeListRefresh = null;
    target.mBaseMenuLoad = null;
    target.mBaseMenuBottom = null;
    target.mItemTextview = null;
  }
}
