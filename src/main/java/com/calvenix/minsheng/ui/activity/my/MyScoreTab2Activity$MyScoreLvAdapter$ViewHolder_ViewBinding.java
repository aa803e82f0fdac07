/*
 * Binds a list row's ViewHolder to its item view. The constructor finds the title and score
 * TextViews inside source and stores them in the holder, and unbind nulls both. No click listeners
 * are set, so any row click handling lies outside this class.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class MyScoreTab2Activity$MyScoreLvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private com.calvenix.minsheng.ui.activity.my.MyScoreTab2Activity.MyScoreLvAdapter.ViewHolder target;

  /**
   * Binds the title and score text views from each row's item view. findRequiredView throws if the
   * row layout lacks either id.
   */
  public MyScoreTab2Activity$MyScoreLvAdapter$ViewHolder_ViewBinding(final com.calvenix.minsheng.ui.activity.my.MyScoreTab2Activity.MyScoreLvAdapter.ViewHolder target, View source) {
    this.target = target;
    target.myscoreLvItem1Title = (TextView) Utils.findRequiredView(source, R.id.myscore_lv_item1_title, "field 'myscoreLvItem1Title'");
    target.myscoreLvItem1Score = (TextView) Utils.findRequiredView(source, R.id.myscore_lv_item1_score, "field 'myscoreLvItem1Score'");
  }

  @Override
  public void unbind() {
    com.calvenix.minsheng.ui.activity.my.MyScoreTab2Activity.MyScoreLvAdapter.ViewHolder target = this.target;
    // Drops the holder reference before clearing its two fields through the local copy.
    this.target = null;

    target.myscoreLvItem1Title = null;
    target.myscoreLvItem1Score = null;
  }
}
