/*
 * Connects FindPwdOne's fields to views in a source hierarchy and sends clicks on the back icon,
 * clear icon and confirm button to its onViewClicked. unbind reverses every field assignment and
 * listener set here.
 */
package com.calvenix.minsheng.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class FindPwdOne_ViewBinding implements Unbinder {
  /**
   * This stays non-null from construction until unbind, and unbind uses null as its
   * already-cleared marker.
   */
  private FindPwdOne target;

  /**
   * These hold the three clickable views so unbind can detach their listeners.
   */
  private View commomIvBackView;
  private View findpwdUserClearView;
  private View findpwdConfirmView;

  public FindPwdOne_ViewBinding(FindPwdOne target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    commomIvBackView = view;
    // A DebouncingOnClickListener filters rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and the username field take no clicks, so they are found and cast in one step.
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    target.findpwdUsername = Utils.findRequiredViewAsType(source, R.id.findpwd_username, "field 'findpwdUsername'", EditText.class);
    view = Utils.findRequiredView(source, R.id.findpwd_user_clear, "field 'findpwdUserClear' and method 'onViewClicked'");
    target.findpwdUserClear = Utils.castView(view, R.id.findpwd_user_clear, "field 'findpwdUserClear'", ImageView.class);
    findpwdUserClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.findpwd_confirm, "field 'findpwdConfirm' and method 'onViewClicked'");
    target.findpwdConfirm = Utils.castView(view, R.id.findpwd_confirm, "field 'findpwdConfirm'", Button.class);
    findpwdConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindPwdOne target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.findpwdUsername = null;
    target.findpwdUserClear = null;
    target.findpwdConfirm = null;

    // Removing the listeners keeps the views from calling back into the unbound activity.
    commomIvBackView.setOnClickListener(null);
    commomIvBackView = null;
    findpwdUserClearView.setOnClickListener(null);
    findpwdUserClearView = null;
    findpwdConfirmView.setOnClickListener(null);
    findpwdConfirmView = null;
  }
}
