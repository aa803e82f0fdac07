/*
 * Connects the five view fields of RankListAdapter.RankListViewHolder to views found by id in a
 * rank row, and releases them again. Four are looked up with a class check as TextView; the bottom
 * view is fetched with findRequiredView as a plain View, so only its presence is checked. unbind
 * clears target before nulling the fields, and a second call throws IllegalStateException.
 */
package com.calvenix.minsheng.ui.adapter.minsheng;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class RankListAdapter$RankListViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private RankListAdapter.RankListViewHolder target;

  public RankListAdapter$RankListViewHolder_ViewBinding(RankListAdapter.RankListViewHolder target,
      View source) {
    this.target = target;

    target.mLayoutRankListNumber = Utils.findRequiredViewAsType(source, R.id.layout_rank_list_number, "field 'mLayoutRankListNumber'", TextView.class);
    target.mLayoutRankListTitle = Utils.findRequiredViewAsType(source, R.id.layout_rank_list_title, "field 'mLayoutRankListTitle'", TextView.class);
    target.mLayoutRankListCName = Utils.findRequiredViewAsType(source, R.id.layout_rank_list_cName, "field 'mLayoutRankListCName'", TextView.class);
    target.mLayoutRankListNum = Utils.findRequiredViewAsType(source, R.id.layout_rank_list_num, "field 'mLayoutRankListNum'", TextView.class);
    target.mLayoutRankListBottomView = Utils.findRequiredView(source, R.id.layout_rank_list_bottom_view, "field 'mLayoutRankListBottomView'");
  }

  @Override
  public void unbind() {
    RankListAdapter.RankListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutRankListNumber = null;
    target.mLayoutRankListTitle = null;
    target.mLayoutRankListCName = null;
    target.mLayoutRankListNum = null;
    target.mLayoutRankListBottomView = null;
  }
}
