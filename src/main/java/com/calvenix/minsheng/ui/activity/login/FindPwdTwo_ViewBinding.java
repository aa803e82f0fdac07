/*
 * Connects FindPwdTwo's fields to views in a source hierarchy. It routes clicks on the back icon
 * and on the email and phone rows to onViewClicked. unbind later clears each field and listener
 * set here, and it may be called only once.
 */
package com.calvenix.minsheng.ui.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class FindPwdTwo_ViewBinding implements Unbinder {
  /**
   * This stays non-null until unbind runs, and null marks the bindings as cleared.
   */
  private FindPwdTwo target;

  /**
   * These keep the clickable views so unbind can remove their listeners.
   */
  private View commomIvBackView;
  private View findpowdRlMailView;
  private View findpowdRlPhoneView;

  public FindPwdTwo_ViewBinding(FindPwdTwo target, View source) {
    this.target = target;

    View view;
    // The description text ends up in the error raised if this id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    commomIvBackView = view;
    // The debouncing listener forwards only the first of rapid repeat clicks to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two description texts are not clickable, so they are found and typed directly.
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    target.findpwdTvDescmail = Utils.findRequiredViewAsType(source, R.id.findpwd_tv_descmail, "field 'findpwdTvDescmail'", TextView.class);
    // The whole email row is clickable, so its click goes to onViewClicked as the mail choice.
    view = Utils.findRequiredView(source, R.id.findpowd_rl_mail, "field 'findpowdRlMail' and method 'onViewClicked'");
    target.findpowdRlMail = Utils.castView(view, R.id.findpowd_rl_mail, "field 'findpowdRlMail'", RelativeLayout.class);
    findpowdRlMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.findpwdTvDescphone = Utils.findRequiredViewAsType(source, R.id.findpwd_tv_descphone, "field 'findpwdTvDescphone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.findpowd_rl_phone, "field 'findpowdRlPhone' and method 'onViewClicked'");
    target.findpowdRlPhone = Utils.castView(view, R.id.findpowd_rl_phone, "field 'findpowdRlPhone'", RelativeLayout.class);
    findpowdRlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindPwdTwo target = this.target;
    // A repeated unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.findpwdTvDescmail = null;
    target.findpowdRlMail = null;
    target.findpwdTvDescphone = null;
    target.findpowdRlPhone = null;

    // Detaching the listeners keeps later clicks from reaching an activity whose fields are now
    // null.
    commomIvBackView.setOnClickListener(null);
    commomIvBackView = null;
    findpowdRlMailView.setOnClickListener(null);
    findpowdRlMailView = null;
    findpowdRlPhoneView.setOnClickListener(null);
    findpowdRlPhoneView = null;
  }
}
