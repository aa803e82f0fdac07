/*
 * Connects FindpwdThird's annotated fields and click method to the views in its layout. The
 * constructor looks up each view by id and stores it in the target's field. A missing view, or one
 * of the wrong type, fails with an exception whose text names the field. Clicks on the six
 * clickable views are all routed to onViewClicked. unbind reverses this once: it nulls the
 * target's view fields and detaches the click listeners it set, and a second call throws.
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

public class FindpwdThird_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private FindpwdThird target;

  /**
   * Each view field kept here holds a clickable view, so unbind can remove its listener even after
   * the target's fields are nulled.
   */
  private View viewCommomIvBack;

  private View viewFindpwdSendmes;

  private View viewFindpwdSavepwd;

  private View viewFindpwdUsernameClear;

  private View viewFindpwdNewpwdClear;

  private View viewFindpwdConfirmpwdClear;

  /**
   * Lookups run in field order. A required view missing from source throws an
   * IllegalStateException naming the field and method, so a layout that drops an id fails here
   * rather than later with a null field.
   */
  public FindpwdThird_ViewBinding(final FindpwdThird target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, cast for the field, and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    target.commomIvBack = Utils.castView(view, R.id.commom_iv_back, "field 'commomIvBack'", ImageView.class);
    viewCommomIvBack = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts runs on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views used only as fields get the typed lookup, which finds and casts in one step.
    target.commomIvTitle = Utils.findRequiredViewAsType(source, R.id.commom_iv_title, "field 'commomIvTitle'", TextView.class);
    target.loginUsername = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'loginUsername'", EditText.class);
    view = Utils.findRequiredView(source, R.id.findpwd_sendmes, "field 'findpwdSendmes' and method 'onViewClicked'");
    target.findpwdSendmes = Utils.castView(view, R.id.findpwd_sendmes, "field 'findpwdSendmes'", TextView.class);
    viewFindpwdSendmes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginNewpwd = Utils.findRequiredViewAsType(source, R.id.login_newpwd, "field 'loginNewpwd'", EditText.class);
    target.loginConfirmpwd = Utils.findRequiredViewAsType(source, R.id.login_confirmpwd, "field 'loginConfirmpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.findpwd_savepwd, "field 'findpwdSavepwd' and method 'onViewClicked'");
    target.findpwdSavepwd = Utils.castView(view, R.id.findpwd_savepwd, "field 'findpwdSavepwd'", Button.class);
    viewFindpwdSavepwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.findpwd_username_clear, "field 'findpwdUsernameClear' and method 'onViewClicked'");
    target.findpwdUsernameClear = Utils.castView(view, R.id.findpwd_username_clear, "field 'findpwdUsernameClear'", ImageView.class);
    viewFindpwdUsernameClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.findpwd_newpwd_clear, "field 'findpwdNewpwdClear' and method 'onViewClicked'");
    target.findpwdNewpwdClear = Utils.castView(view, R.id.findpwd_newpwd_clear, "field 'findpwdNewpwdClear'", ImageView.class);
    viewFindpwdNewpwdClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.findpwd_confirmpwd_clear, "field 'findpwdConfirmpwdClear' and method 'onViewClicked'");
    target.findpwdConfirmpwdClear = Utils.castView(view, R.id.findpwd_confirmpwd_clear, "field 'findpwdConfirmpwdClear'", ImageView.class);
    viewFindpwdConfirmpwdClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginComtextview = Utils.findRequiredViewAsType(source, R.id.login_comtextview, "field 'loginComtextview'", TextView.class);
  }

  @Override
  public void unbind() {
    FindpwdThird target = this.target;
    // Throws on a second call instead of failing later on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.loginUsername = null;
    target.findpwdSendmes = null;
    target.loginNewpwd = null;
    target.loginConfirmpwd = null;
    target.findpwdSavepwd = null;
    target.findpwdUsernameClear = null;
    target.findpwdNewpwdClear = null;
    target.findpwdConfirmpwdClear = null;
    target.loginComtextview = null;

    // Clearing the listeners drops their captured reference to the target, so the views no longer
    // reach the activity.
    viewCommomIvBack.setOnClickListener(null);
    viewCommomIvBack = null;
    viewFindpwdSendmes.setOnClickListener(null);
    viewFindpwdSendmes = null;
    viewFindpwdSavepwd.setOnClickListener(null);
    viewFindpwdSavepwd = null;
    viewFindpwdUsernameClear.setOnClickListener(null);
    viewFindpwdUsernameClear = null;
    viewFindpwdNewpwdClear.setOnClickListener(null);
    viewFindpwdNewpwdClear = null;
    viewFindpwdConfirmpwdClear.setOnClickListener(null);
    viewFindpwdConfirmpwdClear = null;
  }
}
