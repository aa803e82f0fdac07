/*
 * Runs the login screen. onCreate binds the views, requests call, storage and camera permissions,
 * storing each answer as a boolean flag, masks the password and keeps each clear icon in step with
 * its field's text and focus. Login trims and checks both fields, calls the API service on an IO
 * thread, maps the status-coded response to data or an error on the main thread, and on success
 * stores token, username and real name, opens the home screen and finishes. The call link first
 * checks the stored call flag, then shows a two-number dialog whose clicks reach onClick, which
 * opens the dialer.
 */
package com.calvenix.minsheng.ui.activity.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.model.bean.LoginInfo;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.ui.activity.BaseActivity;
import com.calvenix.minsheng.ui.activity.home.HomeActivity;
import com.calvenix.minsheng.view.ContentDialog;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * These view fields are filled by bind in onCreate and set back to null by unbind, so they can
     * only be used between those two calls.
     */
    @BindView(R.id.login_username)
    EditText loginUsername;
    @BindView(R.id.login_username_clear)
    ImageView loginUsernameClear;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.login_password_clear)
    ImageView loginPasswordClear;
    @BindView(R.id.login_findpwd)
    TextView loginFindpwd;
    @BindView(R.id.login_btn_login)
    Button loginBtnLogin;
    @BindView(R.id.login_callphone)
    TextView loginCallphone;
    @BindView(R.id.loading_login)
    ProgressBar loadingLogin;
    /**
     * The call-link click creates this dialog, its view and the two phone views anew each time;
     * onClick later dismisses it and reads the phone views, so all of them must come from the same
     * click.
     */
    private Dialog callDialog;
    private View dialogView;
    private TextView phoneOneView, phoneTwoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run after setContentView, because it looks up each annotated view in the inflated
        // layout and wires the click handler; every view field used below is null before this
        // line.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarDark(this, true);
        // requestEach emits one Permission result for each requested name, so the action below
        // runs once per permission. Each answer is persisted, so the call link can check it later
        // without asking again.
        new com.tbruyelle.rxpermissions.RxPermissions(this).requestEach(Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        // The raw Action1 receives an Object, so this cast relies on requestEach
                        // emitting only Permission items.
                        handlePermission((com.tbruyelle.rxpermissions.Permission) o);
                    }

                    public void handlePermission(com.tbruyelle.rxpermissions.Permission permission) {
                        // The three checks are independent. A result object updates only the key
                        // whose name matches its field name, and any other name stores nothing.
                        if (permission.name.equals(Manifest.permission.CALL_PHONE)) {
                            if (!permission.granted) {//打电话权限没获取得到
                                // false is written rather than the key being left unset, so a
                                // denial overwrites a grant stored on an earlier run.
                                SpUtils.put(LoginActivity.this, "call_phone", false);
                            } else {
                                SpUtils.put(LoginActivity.this, "call_phone", true);
                            }
                        }
                        if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            if (!permission.granted) {//读写内存没获取得到
                                SpUtils.put(LoginActivity.this, "storagb", false);
                            } else {
                                SpUtils.put(LoginActivity.this, "storagb", true);
                            }
                        }
                        if (permission.name.equals(Manifest.permission.CAMERA)) {
                            if (!permission.granted) {//拍照权限没获取得到
                                SpUtils.put(LoginActivity.this, "camera", false);
                            } else {
                                SpUtils.put(LoginActivity.this, "camera", true);
                            }
                        }
                    }
                });
        //隐藏密码
        PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
        // Shows each typed character of the password as a dot.
        loginPassword.setTransformationMethod(method);
        if (loginUsername != null && loginPassword != null) {
            loginUsername.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The text is trimmed, so a field that holds only spaces still hides the icon;
                    // for example "  " trims to "" and the icon gets GONE.
                    if (!TextUtils.isEmpty(loginUsername.getText().toString().trim())) {
                        loginUsernameClear.setVisibility(View.VISIBLE);
                    } else {
                        loginUsernameClear.setVisibility(View.GONE);
                    }
                }
            });
            loginPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Like the username watcher, this one ignores focus. Typing shows the icon
                    // even if onFocusChange hid it, and losing focus hides it again.
                    if (!TextUtils.isEmpty(loginPassword.getText().toString().trim())) {
                        loginPasswordClear.setVisibility(View.VISIBLE);
                    } else {
                        loginPasswordClear.setVisibility(View.GONE);
                    }
                }
            });
            // Both fields share one listener, onFocusChange, which tells them apart by view id.
            loginUsername.setOnFocusChangeListener(this);
            loginPassword.setOnFocusChangeListener(this);
        }
    }

    //设置点击不同按钮的效果
    @OnClick({R.id.login_username_clear, R.id.login_password_clear, R.id.login_findpwd, R.id.login_btn_login, R.id.login_callphone})
    public void onViewClicked(View view) {
        // Only the five ids listed in the annotation reach this switch.
        switch (view.getId()) {
            //点击了用户名框删除按钮
            case R.id.login_username_clear:
                // Setting empty text fires the username watcher, which then hides this clear icon.
                loginUsername.setText("");
                break;
            //点击了密码框删除按钮
            case R.id.login_password_clear:
                loginPassword.setText("");
                break;
            //点击了找回密码按钮，跳转到找回密码页面
            case R.id.login_findpwd:
                startActivity(new Intent(this, FindPwdOne.class));
                break;
            //点击了登陆按钮，验证用户名密码已填写后提交登陆信息
            case R.id.login_btn_login:
                // The spinner is shown before validation. checkInput hides it when a field is
                // empty, and the subscriber hides it on error or on success.
                loadingLogin.setVisibility(View.VISIBLE);
                // Both values are trimmed before they are checked and sent, so leading and
                // trailing spaces are not part of the submitted credentials.
                String username = loginUsername.getText().toString().trim();
                String password = loginPassword.getText().toString().trim();
                if (checkInput(username, password)) {
                    // The request runs on the IO scheduler. observeOn moves the flatMap and the
                    // subscriber onto the main thread, which the view, toast and dialog calls
                    // below need.
                    ApiClient.getInstance().getService().login(username, password)
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .flatMap(new Func1<TopResponse<LoginInfo>, Observable<LoginInfo>>() {
                                @Override
                                public Observable<LoginInfo> call(TopResponse<LoginInfo> loginInfoTopResponse) {
                                    return toLoginInfo(loginInfoTopResponse);
                                }

                                // Status "200" yields the data. "203" yields an error whose
                                // message is the status joined to the info text, e.g. "203" +
                                // "Account locked" gives "203Account locked", which onError splits
                                // apart again. Any other status yields only the info text.
                                public Observable<LoginInfo> toLoginInfo(TopResponse<LoginInfo> o) {
                                    if ("200".equals(o.getStatus())) {
                                        return Observable.just(o.getData());
                                    } else if ("203".equals(o.getStatus())) {
                                        String message = o.getStatus() + o.getInfo();
                                        return Observable.error(new Throwable(message));
                                    }
                                    return Observable.error(new Throwable(o.getInfo()));
                                }
                            })
                            .subscribe(new Subscriber<LoginInfo>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // This is checked when the error arrives: with no network, the
                                    // error message is not shown and a fixed network toast appears
                                    // instead.
                                    if (!NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
                                        ToastUtils.showShort("网络不可用，请检查网络！");
                                    } else {
                                        // A message that starts with "203" gets a dialog showing
                                        // the rest of the text. The length check keeps
                                        // substring(0, 3) from throwing on shorter messages.
                                        if (e.getMessage() != null && e.getMessage().length() >= 3 && "203".equals(e.getMessage().substring(0, 3))) {
                                            final ContentDialog dialog = new ContentDialog(LoginActivity.this);
                                            View view = LayoutInflater.from(LoginActivity.this).inflate(R.layout.dialog_play, null, false);
                                            TextView title = (TextView) view.findViewById(R.id.dialog_play_title);
                                            Button queding = (Button) view.findViewById(R.id.dialog_play_confirm);
                                            Button cancel = (Button) view.findViewById(R.id.dialog_play_canle);
                                            // The cancel button is hidden, so the dialog offers
                                            // one button, and that button only dismisses it.
                                            cancel.setVisibility(View.GONE);
                                            title.setText(e.getMessage().substring(3));
                                            queding.setText("确定");
                                            dialog.setContent(view);
                                            queding.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            dialog.show();

                                        } else {
                                            ToastUtils.showLong(e.getMessage());
                                        }
                                    }
                                    // This runs on every error path, so the spinner is hidden
                                    // whether a toast or a dialog was shown.
                                    loadingLogin.setVisibility(View.GONE);
                                }

                                @Override
                                public void onNext(LoginInfo loginInfo) {
                                    // A successful response emits one item, and saveLoginInfo
                                    // finishes this activity.
                                    saveLoginInfo(loginInfo);
                                }

                                public void saveLoginInfo(LoginInfo loginInfo) {
                                    loadingLogin.setVisibility(View.GONE);
                                    // These values are stored before HomeActivity starts, so the
                                    // next screen can read the token and names from the same
                                    // storage.
                                    SpUtils.put(LoginActivity.this, Constants.TOKEN, loginInfo.getToken());
                                    SpUtils.put(LoginActivity.this, "username", loginInfo.getUsername());
                                    SpUtils.put(LoginActivity.this, "realname", loginInfo.getRealName());
                                    Intent loginForward = new Intent(LoginActivity.this, HomeActivity.class);
                                    startActivity(loginForward);
                                    // finish removes the login screen from the back stack, so Back
                                    // from the home screen does not return here.
                                    finish();
                                }
                            });
                }
                break;
            //点击了电话号码，拨打电话
            case R.id.login_callphone:
                // The default is false, so if no permission result was ever stored the call is
                // refused.
                if (!SpUtils.getBoolean(this, "call_phone", false)) {
                    ToastUtils.showShort("您没有授予打电话权限，请重新登录根据提示授予！！");
                    return;
                }
                // Each click builds a new dialog and view and replaces the previous references in
                // these fields.
                callDialog = new Dialog(this);
                callDialog.setTitle("请选择要拨打的电话");
                dialogView = LayoutInflater.from(this).inflate(R.layout.activity_login_dialog, null, false);
                phoneOneView = (TextView) dialogView.findViewById(R.id.phone1);
                phoneTwoView = (TextView) dialogView.findViewById(R.id.phone2);
                // The activity itself handles the number clicks, in onClick.
                phoneOneView.setOnClickListener(this);
                phoneTwoView.setOnClickListener(this);
                callDialog.setContentView(dialogView);
                callDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 校验用户名和密码是否已填写，未填写时提示并隐藏加载框
     */
    private boolean checkInput(String username, String password) {
        // Returns true only when both trimmed values are non-empty. The username is checked first,
        // so when both are empty only the username prompt shows. On either failure the spinner
        // shown by the login click is hidden here.
        boolean ret = false;
        if (TextUtils.isEmpty(username) || username.length() == 0) {
            Toast.makeText(LoginActivity.this, "请填写用户名", Toast.LENGTH_SHORT).show();
            loadingLogin.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(password) || password.length() == 0) {
            Toast.makeText(LoginActivity.this, "请填写密码", Toast.LENGTH_SHORT).show();
            loadingLogin.setVisibility(View.GONE);
        } else {
            ret = true;
        }
        return ret;
    }

    //输入框焦点变化时显示或隐藏删除按钮
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A clear icon shows only when its field is focused and not empty; leaving a filled field
        // hides its icon. This check does not trim, so a spaces-only field shows the icon when it
        // gains focus.
        switch (v.getId()) {
            case R.id.login_username:
                if (!TextUtils.isEmpty(loginUsername.getText().toString()) && hasFocus) {
                    loginUsernameClear.setVisibility(View.VISIBLE);
                } else {
                    loginUsernameClear.setVisibility(View.GONE);
                }
                break;
            case R.id.login_password:
                if (!TextUtils.isEmpty(loginPassword.getText().toString()) && hasFocus) {
                    loginPasswordClear.setVisibility(View.VISIBLE);
                } else {
                    loginPasswordClear.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    //拨打电话号码
    @Override
    public void onClick(View v) {
        // Both items dismiss the dialog, then pass the item's text to the dialer as a tel: URI.
        // ACTION_DIAL only fills in the number, and the user still places the call.
        switch (v.getId()) {
            case R.id.phone1:
                callDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneOneView.getText()));
                // Starts the dialer in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.phone2:
                callDialog.dismiss();
                Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneTwoView.getText()));
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }
}
