/*
 * Binds the time and total TextViews of a MyScoreAdapter.ViewItem1Holder to their layout ids when
 * the binding is constructed, and nulls them in unbind. The holder fields are written directly, so
 * they must stay accessible from this package.
 */
package com.calvenix.minsheng.ui.adapter.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class MyScoreAdapter$ViewItem1Holder_ViewBinding implements Unbinder {
  private MyScoreAdapter.ViewItem1Holder target;

  /**
   * Both views are required. If the layout lacks either id, findRequiredView fails and names the
   * quoted field.
   */
  public MyScoreAdapter$ViewItem1Holder_ViewBinding(final MyScoreAdapter.ViewItem1Holder target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.myscore_tv_time, "field 'myscoreTvTime'");
    target.myscoreTvTime = (TextView) view;
    view = Utils.findRequiredView(source, R.id.myscore_tv_total, "field 'myscoreTvTotal'");
    target.myscoreTvTotal = (TextView) view;
  }

  /**
   * Nulls the view fields so the holder no longer references its views.
   */
  @Override
  public void unbind() {
    // The binding drops its own reference before clearing the views, so unbind runs once per
    // binding; a second call would find target null.
    MyScoreAdapter.ViewItem1Holder target = this.target;
    this.target = null;

    target.myscoreTvTime = null;
    target.myscoreTvTotal = null;
  }
}
