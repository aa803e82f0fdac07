package com.calvenix.minsheng.ui.adapter.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenix.minsheng.R;

public class MyScoreAdapter$ViewItem1Holder$$ViewInjector {
  /**
   * Both views are required. If the layout lacks either id, findRequiredView fails and names the
   * quoted field.
   */
  public static void inject(ButterKnife.Finder finder, final MyScoreAdapter.ViewItem1Holder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myscore_tv_time, "field 'myscoreTvTime'");
    target.myscoreTvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.myscore_tv_total, "field 'myscoreTvTotal'");
    target.myscoreTvTotal = (TextView) view;
  }

  /**
   * Nulls the view fields so the holder no longer references its views.
   */
  public static void reset(MyScoreAdapter.ViewItem1Holder target) {
    target.myscoreTvTime = null;
    target.myscoreTvTotal = null;
  }
}
