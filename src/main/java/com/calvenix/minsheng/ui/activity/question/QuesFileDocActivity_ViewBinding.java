/*
 * Wires QuesFileDocActivity to its layout. It finds each required view by id, casts it to the
 * field's type and assigns it into the activity. It also hangs a debouncing click listener on the
 * back icon that forwards to onViewClicked. unbind undoes this by nulling the activity's fields
 * and removing the listener.
 */
package com.calvenix.minsheng.ui.activity.question;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class QuesFileDocActivity_ViewBinding implements Unbinder {
  private QuesFileDocActivity target;

  /**
   * The back view is kept so that unbind can detach its click listener.
   */
  private View backView;

  public QuesFileDocActivity_ViewBinding(final QuesFileDocActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field when the id is missing from the
    // layout, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    target.activityFiledoc = Utils.findRequiredViewAsType(source, R.id.activity_filedoc, "field 'activityFiledoc'", WebView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
  }

  @Override
  public void unbind() {
    QuesFileDocActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.activityFiledoc = null;
    target.loading = null;
    target.textview = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
