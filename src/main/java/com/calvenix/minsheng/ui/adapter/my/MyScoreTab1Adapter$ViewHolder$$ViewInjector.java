package com.calvenix.minsheng.ui.adapter.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.calvenix.minsheng.R;

public class MyScoreTab1Adapter$ViewHolder$$ViewInjector {
  /**
   * The nested list is required. A layout without myscore_item1 makes findRequiredView fail,
   * naming 'myscoreItem1'.
   */
  public static void inject(ButterKnife.Finder finder, final MyScoreTab1Adapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myscore_item1, "field 'myscoreItem1'");
    target.myscoreItem1 = (RecyclerView) view;
  }

  public static void reset(MyScoreTab1Adapter.ViewHolder target) {
    target.myscoreItem1 = null;
  }
}
