/*
 * Binds MyScoreActivity to its layout. The constructor looks up twenty-three views in source and
 * stores each in the matching activity field. The back arrow and the eight RelativeLayout rows get
 * listeners that pass the clicked view to target.onClick. Each row lookup follows the lookup of
 * its TextView, so the fields come in tv and rl pairs numbered 1 to 8. The last four lookups bind
 * the default panel and the normal-state container without listeners, and unbind clears all
 * twenty-three fields.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

/**
 * Binds MyScoreActivity's injected fields to views found in source and wires its click handler.
 * The field names and ids here must match the activity's annotations, and the fields must not be
 * private.
 */
public class MyScoreActivity_ViewBinding implements Unbinder {
  /**
   * The only reference the binding keeps to the activity; it is nulled at the start of unbind.
   */
  private com.calvenix.minsheng.ui.activity.my.MyScoreActivity target;

  /**
   * target is final because the anonymous click listeners capture it. Every lookup is required: a
   * missing id fails injection, and the description string names the field and method affected.
   */
  public MyScoreActivity_ViewBinding(final com.calvenix.minsheng.ui.activity.my.MyScoreActivity target, View source) {
    this.target = target;
    // One local view is reused for every lookup. It is cast only when stored, so a wrong widget
    // type shows up as a ClassCastException at the assignment.
    View view;
    // The back button and the eight rows all get listeners that forward to target.onClick, which
    // tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onClick'");
    target.commomIvBack = (ImageView) view;
    // The listener forwards v itself, so target.onClick receives the back arrow and can compare
    // its id with the rows' ids.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // commomIvTitle and myscoreTvNew are looked up and stored with no listener.
    view = Utils.findRequiredView(source, R.id.commom_iv_title, "field 'commomIvTitle'");
    target.commomIvTitle = (TextView) view;
    view = Utils.findRequiredView(source, R.id.myscore_tv_new, "field 'myscoreTvNew'");
    target.myscoreTvNew = (TextView) view;
    // The pattern repeats for N from 1 to 8: myscore_tvN is stored first, then myscore_rlN gets a
    // listener. Adding a ninth row means adding both lookups here and both clears in unbind.
    view = Utils.findRequiredView(source, R.id.myscore_tv1, "field 'myscoreTv1'");
    target.myscoreTv1 = (TextView) view;
    // Each row is bound as a layout to receive clicks. Its score text is in the matching tv field
    // assigned just before.
    view = Utils.findRequiredView(source, R.id.myscore_rl1, "field 'myscoreRl1' and method 'onClick'");
    target.myscoreRl1 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.myscore_tv2, "field 'myscoreTv2'");
    target.myscoreTv2 = (TextView) view;
    view = Utils.findRequiredView(source, R.id.myscore_rl2, "field 'myscoreRl2' and method 'onClick'");
    target.myscoreRl2 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.myscore_tv3, "field 'myscoreTv3'");
    target.myscoreTv3 = (TextView) view;
    view = Utils.findRequiredView(source, R.id.myscore_rl3, "field 'myscoreRl3' and method 'onClick'");
    target.myscoreRl3 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.myscore_tv4, "field 'myscoreTv4'");
    target.myscoreTv4 = (TextView) view;
    view = Utils.findRequiredView(source, R.id.myscore_rl4, "field 'myscoreRl4' and method 'onClick'");
    target.myscoreRl4 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.myscore_tv5, "field 'myscoreTv5'");
    target.myscoreTv5 = (TextView) view;
    view = Utils.findRequiredView(source, R.id.myscore_rl5, "field 'myscoreRl5' and method 'onClick'");
    target.myscoreRl5 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.myscore_tv6, "field 'myscoreTv6'");
    target.myscoreTv6 = (TextView) view;
    view = Utils.findRequiredView(source, R.id.myscore_rl6, "field 'myscoreRl6' and method 'onClick'");
    target.myscoreRl6 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.myscore_tv7, "field 'myscoreTv7'");
    target.myscoreTv7 = (TextView) view;
    view = Utils.findRequiredView(source, R.id.myscore_rl7, "field 'myscoreRl7' and method 'onClick'");
    target.myscoreRl7 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.myscore_tv8, "field 'myscoreTv8'");
    target.myscoreTv8 = (TextView) view;
    view = Utils.findRequiredView(source, R.id.myscore_rl8, "field 'myscoreRl8' and method 'onClick'");
    // Row 8 is the last clickable view; the lookups after it bind views that never receive clicks
    // from this class.
    target.myscoreRl8 = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // The default panel's icon and text are bound here, but the activity fills them only when
    // loading fails.
    view = Utils.findRequiredView(source, R.id.nullContent, "field 'nullContent'");
    // nullContent is cast to ImageView and nullContenttext to TextView, so the default panel must
    // keep those widget types under these ids.
    target.nullContent = (ImageView) view;
    view = Utils.findRequiredView(source, R.id.nullContenttext, "field 'nullContenttext'");
    target.nullContenttext = (TextView) view;
    // commonDefault and normalState are both stored without any change to their visibility, so any
    // switching between them is left to the activity.
    view = Utils.findRequiredView(source, R.id.common_default, "field 'commonDefault'");
    target.commonDefault = (RelativeLayout) view;
    view = Utils.findRequiredView(source, R.id.normal_state, "field 'normalState'");
    target.normalState = (LinearLayout) view;
  }

  /**
   * Sets every bound field back to null. The click listeners set in the constructor stay on their views and
   * still hold target.
   */
  @Override
  public void unbind() {
    com.calvenix.minsheng.ui.activity.my.MyScoreActivity target = this.target;
    // Nulling the binding's field first, then the activity's fields through the local copy, leaves
    // nothing in this object pointing at the activity.
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.myscoreTvNew = null;
    target.myscoreTv1 = null;
    target.myscoreRl1 = null;
    target.myscoreTv2 = null;
    target.myscoreRl2 = null;
    target.myscoreTv3 = null;
    target.myscoreRl3 = null;
    target.myscoreTv4 = null;
    target.myscoreRl4 = null;
    target.myscoreTv5 = null;
    target.myscoreRl5 = null;
    target.myscoreTv6 = null;
    target.myscoreRl6 = null;
    target.myscoreTv7 = null;
    target.myscoreRl7 = null;
    target.myscoreTv8 = null;
    target.myscoreRl8 = null;
    // The default-panel fields are cleared last, in the same order they were bound.
    target.nullContent = null;
    target.nullContenttext = null;
    target.commonDefault = null;
    target.normalState = null;
  }
}
