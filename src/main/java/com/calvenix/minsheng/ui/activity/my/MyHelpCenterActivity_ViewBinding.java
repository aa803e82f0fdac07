/*
 * Ties MyHelpCenterActivity to three views of its layout: a back icon routed to onViewClicked(), a
 * title, and a container found under the web_view id. unbind hands the references back by nulling
 * the fields.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

/**
 * Binds the help centre views by id, all of them required, and sends clicks on the back icon to
 * onViewClicked().
 */
public class MyHelpCenterActivity_ViewBinding implements Unbinder {
  private com.calvenix.minsheng.ui.activity.my.MyHelpCenterActivity target;

  public MyHelpCenterActivity_ViewBinding(final com.calvenix.minsheng.ui.activity.my.MyHelpCenterActivity target, View source) {
    this.target = target;
    View view;
    // Kept as a View long enough to attach the listener, then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = (ImageView) view;
    // Each tap calls onViewClicked() directly; there is no debouncing.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked();
        }
      });
    // The title is required too; its absence fails binding with the quoted description.
    target.commomIvTitle = (TextView) Utils.findRequiredView(source, R.id.commom_iv_title, "field 'commomIvTitle'");
    // This is cast to a LinearLayout, so the layout's web_view id must be a LinearLayout or the
    // cast fails.
    target.webViewContainer = (LinearLayout) Utils.findRequiredView(source, R.id.web_view, "field 'webViewContainer'");
  }

  /**
   * Drops all references to the bound views.
   */
  @Override
  public void unbind() {
    // Must run at most once: target becomes null here and nothing checks it on a second call.
    com.calvenix.minsheng.ui.activity.my.MyHelpCenterActivity target = this.target;
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.webViewContainer = null;
  }
}
