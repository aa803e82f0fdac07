/*
 * Wires MyDataActivity's fields to its layout: the constructor casts each required view to the
 * field's type, and unbind releases them. A view whose type differs from its field fails with a
 * ClassCastException at binding time.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

/**
 * Binds MyDataActivity's views from source by id and sends clicks on the back icon to
 * onViewClicked(). Every view is required, so a missing id fails with the quoted field name.
 */
public class MyDataActivity_ViewBinding implements Unbinder {
  private com.calvenix.minsheng.ui.activity.my.MyDataActivity target;

  public MyDataActivity_ViewBinding(final com.calvenix.minsheng.ui.activity.my.MyDataActivity target, View source) {
    this.target = target;
    View view;
    // Looked up as a plain View so it can take the listener before being cast.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = (ImageView) view;
    // A plain listener with no debouncing, so each tap reaches onViewClicked.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked();
        }
      });
    target.commomIvTitle = (TextView) Utils.findRequiredView(source, R.id.commom_iv_title, "field 'commomIvTitle'");
    target.webview = (WebView) Utils.findRequiredView(source, R.id.webview, "field 'webview'");
    target.loading = (ProgressBar) Utils.findRequiredView(source, R.id.loading, "field 'loading'");
  }

  /**
   * Clears every bound field so the activity no longer holds references to its views.
   */
  @Override
  public void unbind() {
    com.calvenix.minsheng.ui.activity.my.MyDataActivity target = this.target;
    // Call once: target is nulled here and not checked, so a second call would dereference null.
    // The back icon keeps its listener.
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.webview = null;
    target.loading = null;
  }
}
