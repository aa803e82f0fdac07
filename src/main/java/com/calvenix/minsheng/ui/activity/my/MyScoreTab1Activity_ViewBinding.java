/*
 * Binds MyScoreTab1Activity's four view fields from source. The back arrow and a select icon both
 * forward the clicked view to target.onViewClicked, while the title and the RecyclerView are only
 * stored. unbind nulls the four fields again.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class MyScoreTab1Activity_ViewBinding implements Unbinder {
  private com.calvenix.minsheng.ui.activity.my.MyScoreTab1Activity target;

  /**
   * Both clickable views are wired to the same onViewClicked, which tells them apart by view id.
   * findRequiredView throws when an id is absent from the layout.
   */
  public MyScoreTab1Activity_ViewBinding(final com.calvenix.minsheng.ui.activity.my.MyScoreTab1Activity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.commomIvTitle = (TextView) Utils.findRequiredView(source, R.id.commom_iv_title, "field 'commomIvTitle'");
    // The id commom_tv_select fills the field commomIvSelect and is cast to ImageView, so the
    // layout view under that id must be an ImageView despite the tv in its id.
    view = Utils.findRequiredView(source, R.id.commom_tv_select, "field 'commomIvSelect' and method 'onViewClicked'");
    target.commomIvSelect = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The RecyclerView is only stored; this class sets neither its adapter nor its layout manager.
    target.myscoretab1RvTab1 = (RecyclerView) Utils.findRequiredView(source, R.id.myscoretab1_rv_tab1, "field 'myscoretab1RvTab1'");
  }

  /**
   * Clearing the fields drops the references to the bound views.
   */
  @Override
  public void unbind() {
    com.calvenix.minsheng.ui.activity.my.MyScoreTab1Activity target = this.target;
    // this.target is cleared before the four fields, leaving the binding with no reference to the
    // activity.
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.commomIvSelect = null;
    target.myscoretab1RvTab1 = null;
  }
}
