package com.calvenix.minsheng.ui.activity.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenix.minsheng.R;

/**
 * Binds MyDataActivity's views from source by id and sends clicks on the back icon to
 * onViewClicked(). Every view is required, so a missing id fails with the quoted field name.
 */
public class MyDataActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calvenix.minsheng.ui.activity.my.MyDataActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked();
        }
      });
    target.commomIvTitle = (TextView) finder.findRequiredView(source, R.id.commom_iv_title, "field 'commomIvTitle'");
    target.webview = (WebView) finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.loading = (ProgressBar) finder.findRequiredView(source, R.id.loading, "field 'loading'");
  }

  /**
   * Clears every bound field so the activity no longer holds references to its views.
   */
  public static void reset(com.calvenix.minsheng.ui.activity.my.MyDataActivity target) {
    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.webview = null;
    target.loading = null;
  }
}
