/*
 * Attaches the title, time and score TextViews of a MyScoreAdapter.ViewItem2Holder from the row
 * view passed in, and detaches them in unbind. Each id is cast to TextView, so the layout must use
 * TextView or a subclass at these ids.
 */
package com.calvenix.minsheng.ui.adapter.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class MyScoreAdapter$ViewItem2Holder_ViewBinding implements Unbinder {
  private MyScoreAdapter.ViewItem2Holder target;

  /**
   * Looks up the three text views of a course row. If the layout lacks any of these ids,
   * findRequiredView fails and names the missing field.
   */
  public MyScoreAdapter$ViewItem2Holder_ViewBinding(final MyScoreAdapter.ViewItem2Holder target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.myscore_tab1_title, "field 'myscoreTab1Title'");
    target.myscoreTab1Title = (TextView) view;
    view = Utils.findRequiredView(source, R.id.myscore_tab1_time, "field 'myscoreTab1Time'");
    target.myscoreTab1Time = (TextView) view;
    view = Utils.findRequiredView(source, R.id.myscore_tab1_score, "field 'myscoreTab1Score'");
    target.myscoreTab1Score = (TextView) view;
  }

  /**
   * After this the fields stay null until a new binding sets them.
   */
  @Override
  public void unbind() {
    // The binding's own reference is cleared first, then the three views through the local copy; a
    // second unbind would find target null.
    MyScoreAdapter.ViewItem2Holder target = this.target;
    this.target = null;

    target.myscoreTab1Title = null;
    target.myscoreTab1Time = null;
    target.myscoreTab1Score = null;
  }
}
