/*
 * Connects InformationActivity's back button, title and WebView fields to views in the given
 * source and sends back-button clicks to onViewClicked; unbind clears them.
 */
package com.calvenix.minsheng.ui.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class InformationActivity_ViewBinding implements Unbinder {
  private InformationActivity target;

  private View backView;

  /**
   * Each required lookup throws if its id is missing or has the wrong type. The back view is kept
   * so unbind can remove its debouncing listener.
   */
  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  /**
   * Single use: target is nulled first, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    InformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.webview = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
