package com.calvenix.minsheng.ui.activity.my;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenix.minsheng.R;

public class MyScoreTab2Activity$MyScoreLvAdapter$ViewHolder$$ViewInjector {
  /**
   * Binds the title and score text views from each row's item view. findRequiredView throws if the
   * row layout lacks either id.
   */
  public static void inject(ButterKnife.Finder finder, final com.calvenix.minsheng.ui.activity.my.MyScoreTab2Activity.MyScoreLvAdapter.ViewHolder target, Object source) {
    target.myscoreLvItem1Title = (TextView) finder.findRequiredView(source, R.id.myscore_lv_item1_title, "field 'myscoreLvItem1Title'");
    target.myscoreLvItem1Score = (TextView) finder.findRequiredView(source, R.id.myscore_lv_item1_score, "field 'myscoreLvItem1Score'");
  }

  public static void reset(com.calvenix.minsheng.ui.activity.my.MyScoreTab2Activity.MyScoreLvAdapter.ViewHolder target) {
    target.myscoreLvItem1Title = null;
    target.myscoreLvItem1Score = null;
  }
}
