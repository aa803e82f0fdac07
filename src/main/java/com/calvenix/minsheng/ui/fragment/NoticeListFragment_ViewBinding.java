/*
 * Binds NoticeListFragment's five view fields to the views with matching ids inside the given
 * source view, and clears them again on unbind. Each lookup fails with an exception naming the
 * field if the id is missing or the view has another type. unbind works only once: a second call
 * throws because target is already null. NoticeListFragment nulls its unbinder after calling
 * unbind, which keeps it from unbinding twice.
 */
package com.calvenix.minsheng.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.view.AutoLoadRecyclerView;

public class NoticeListFragment_ViewBinding implements Unbinder {
  private NoticeListFragment target;

  public NoticeListFragment_ViewBinding(NoticeListFragment target, View source) {
    this.target = target;

    target.mNoticeListRv = Utils.findRequiredViewAsType(source, R.id.notice_list_rv, "field 'mNoticeListRv'", AutoLoadRecyclerView.class);
    target.mNoticeListRefresh = Utils.findRequiredViewAsType(source, R.id.notice_list_refresh, "field 'mNoticeListRefresh'", SwipeRefreshLayout.class);
    target.mBaseMenuLoad = Utils.findRequiredViewAsType(source, R.id.base_menu_load, "field 'mBaseMenuLoad'", LinearLayout.class);
    target.mBaseMenuBottom = Utils.findRequiredViewAsType(source, R.id.base_menu_bottom, "field 'mBaseMenuBottom'", LinearLayout.class);
    target.mItemTextview = Utils.findRequiredViewAsType(source, R.id.item_textview, "field 'mItemTextview'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeListFragment target = this.target;
    // Taking target into a local and nulling the field first marks this binding as used, before
    // the view fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoticeListRv = null;
    target.mNoticeListRefresh = null;
    target.mBaseMenuLoad = null;
    target.mBaseMenuBottom = null;
    target.mItemTextview = null;
  }
}
