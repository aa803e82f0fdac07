/*
 * Connects the nested RecyclerView of a MyScoreTab1Adapter.ViewHolder when the binding is built
 * and nulls it in unbind, so the holder no longer keeps the list after unbinding.
 */
package com.calvenix.minsheng.ui.adapter.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class MyScoreTab1Adapter$ViewHolder_ViewBinding implements Unbinder {
  private MyScoreTab1Adapter.ViewHolder target;

  /**
   * The nested list is required. A layout without myscore_item1 makes findRequiredView fail,
   * naming 'myscoreItem1'.
   */
  public MyScoreTab1Adapter$ViewHolder_ViewBinding(final MyScoreTab1Adapter.ViewHolder target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.myscore_item1, "field 'myscoreItem1'");
    target.myscoreItem1 = (RecyclerView) view;
  }

  @Override
  public void unbind() {
    // Local copy first, then the field cleared, as in the other bindings; the holder's list is
    // nulled through the copy.
    MyScoreTab1Adapter.ViewHolder target = this.target;
    this.target = null;

    target.myscoreItem1 = null;
  }
}
