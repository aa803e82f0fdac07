/*
 * Connects LoginActivity to its layout. The constructor looks up each annotated view under the
 * given root and assigns it to the matching activity field. For the five clickable views it also
 * installs a listener that forwards to onViewClicked. unbind reverses this by nulling the
 * activity's fields and removing the listeners; it can run only once, because a second call finds
 * the target already cleared and throws.
 */
package com.calvenix.minsheng.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These references let unbind detach the listeners after it has nulled the activity's fields.
   */
  private View viewUsernameClear;

  private View viewPasswordClear;

  private View viewFindpwd;

  private View viewBtnLogin;

  private View viewCallphone;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.loginUsername = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'loginUsername'", EditText.class);
    // One lookup serves both as the field value after the cast and as the view that receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.login_username_clear, "field 'loginUsernameClear' and method 'onViewClicked'");
    target.loginUsernameClear = Utils.castView(view, R.id.login_username_clear, "field 'loginUsernameClear'", ImageView.class);
    viewUsernameClear = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The text fields get only a lookup and no click handler.
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_password_clear, "field 'loginPasswordClear' and method 'onViewClicked'");
    target.loginPasswordClear = Utils.castView(view, R.id.login_password_clear, "field 'loginPasswordClear'", ImageView.class);
    viewPasswordClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_findpwd, "field 'loginFindpwd' and method 'onViewClicked'");
    target.loginFindpwd = Utils.castView(view, R.id.login_findpwd, "field 'loginFindpwd'", TextView.class);
    viewFindpwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_login, "field 'loginBtnLogin' and method 'onViewClicked'");
    target.loginBtnLogin = Utils.castView(view, R.id.login_btn_login, "field 'loginBtnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_callphone, "field 'loginCallphone' and method 'onViewClicked'");
    target.loginCallphone = Utils.castView(view, R.id.login_callphone, "field 'loginCallphone'", TextView.class);
    viewCallphone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The progress bar is bound last and, like the text fields, gets no listener.
    target.loadingLogin = Utils.findRequiredViewAsType(source, R.id.loading_login, "field 'loadingLogin'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, so the check above trips on any later call.
    this.target = null;

    // Clears the activity's view references so that the views can no longer be reached through the
    // activity after unbind.
    target.loginUsername = null;
    target.loginUsernameClear = null;
    target.loginPassword = null;
    target.loginPasswordClear = null;
    target.loginFindpwd = null;
    target.loginBtnLogin = null;
    target.loginCallphone = null;
    target.loadingLogin = null;

    // The listeners are removed through the saved views, because the activity fields were set to
    // null just above.
    viewUsernameClear.setOnClickListener(null);
    viewUsernameClear = null;
    viewPasswordClear.setOnClickListener(null);
    viewPasswordClear = null;
    viewFindpwd.setOnClickListener(null);
    viewFindpwd = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewCallphone.setOnClickListener(null);
    viewCallphone = null;
  }
}
