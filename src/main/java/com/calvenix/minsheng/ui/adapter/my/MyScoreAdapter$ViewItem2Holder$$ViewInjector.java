package com.calvenix.minsheng.ui.adapter.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenix.minsheng.R;

public class MyScoreAdapter$ViewItem2Holder$$ViewInjector {
  /**
   * Looks up the three text views of a course row. If the layout lacks any of these ids,
   * findRequiredView fails and names the missing field.
   */
  public static void inject(ButterKnife.Finder finder, final MyScoreAdapter.ViewItem2Holder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myscore_tab1_title, "field 'myscoreTab1Title'");
    target.myscoreTab1Title = (TextView) view;
    view = finder.findRequiredView(source, R.id.myscore_tab1_time, "field 'myscoreTab1Time'");
    target.myscoreTab1Time = (TextView) view;
    view = finder.findRequiredView(source, R.id.myscore_tab1_score, "field 'myscoreTab1Score'");
    target.myscoreTab1Score = (TextView) view;
  }

  /**
   * After this the fields stay null until inject runs again.
   */
  public static void reset(MyScoreAdapter.ViewItem2Holder target) {
    target.myscoreTab1Title = null;
    target.myscoreTab1Time = null;
    target.myscoreTab1Score = null;
  }
}
