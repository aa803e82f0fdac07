/*
 * Runs the last step of password recovery: it asks the server to send a verification code by email
 * or SMS, counts down before a resend is allowed, and submits the code with a new password.
 * onCreate reads the channel and contact details from the launching intent, sends the first code
 * and starts a background countdown thread. That thread and countdownHandler share the volatile
 * countdown value: the thread reads it, and the handler decrements and resets it on the main
 * thread. Save checks the three fields locally before calling modifyPassword, and success opens
 * LoginActivity. onDestroy interrupts the thread and drops pending handler messages.
 */
package com.calvenix.minsheng.ui.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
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
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.ui.activity.BaseActivity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FindpwdThird extends BaseActivity implements View.OnFocusChangeListener {
    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.login_username)
    EditText loginUsername;
    @BindView(R.id.findpwd_sendmes)
    TextView findpwdSendmes;
    @BindView(R.id.login_newpwd)
    EditText loginNewpwd;
    @BindView(R.id.login_confirmpwd)
    EditText loginConfirmpwd;
    @BindView(R.id.findpwd_savepwd)
    Button findpwdSavepwd;
    @BindView(R.id.findpwd_username_clear)
    ImageView findpwdUsernameClear;
    @BindView(R.id.findpwd_newpwd_clear)
    ImageView findpwdNewpwdClear;
    @BindView(R.id.findpwd_confirmpwd_clear)
    ImageView findpwdConfirmpwdClear;
    @BindView(R.id.login_comtextview)
    TextView loginComtextview;
    /**
     * code picks the channel: "0" means email, and any other value, including a missing extra,
     * means mobile. username is sent with every code request.
     */
    private String username, email, mobile, code;//参数
    /**
     * Holds the most recently started countdown thread. A resend replaces it, and onDestroy
     * interrupts only the one held here.
     */
    private Thread countdownThread;
    /**
     * Seconds left before a resend is allowed. The countdown thread reads it and only
     * countdownHandler on the main thread changes it, hence volatile. It runs from 60 down to 0,
     * and message 103 puts it back to 60.
     */
    private volatile int countdown = 60;//倒计时
    /**
     * Not a ButterKnife binding, so it is looked up by id in onCreate after the layout is set.
     */
    private ProgressBar loadingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwdthird);
        StatusBarUtils.setStatusBar(this);
        // Binding must follow setContentView, because the bindings look up views in the content
        // just set.
        ButterKnife.bind(this);
        loadingBar = (ProgressBar) findViewById(R.id.loading_login);
        commomIvTitle.setText("设置新密码");
        Intent intent = getIntent();
        code = intent.getStringExtra("code");//0：邮箱；1：手机号
        username = intent.getStringExtra("username");
        // Only the exact string "0" picks email. A null code falls to the mobile branch, because
        // the literal is the receiver of equals.
        if ("0".equals(code)) {
            email = intent.getStringExtra("Email");
            loginComtextview.setText("验证码已发送到您的邮箱：" + email + "中，若没收到邮件，点击获取验证码重新获取");
        } else {
            mobile = intent.getStringExtra("Mobile");
            loginComtextview.setText("验证码已发送到您的手机：" + mobile + "中，若没收到短信，点击获取验证码重新获取");
        }
        // The first code is requested as soon as the screen opens. The send label stays disabled
        // and grey until the countdown posts 103.
        sendVerificationCode();
        findpwdSendmes.setClickable(false);
        findpwdSendmes.setTextColor(Color.parseColor("#999999"));
        // About once a second this thread posts 102; the handler shows countdown and then
        // decrements it. Starting from 60 the labels go 60s down to 1s, then the loop sees 0 and
        // posts 103. Interrupted when the screen is destroyed, it ends without posting.
        countdownThread = new Thread() {
            @Override
            public void run() {
                while (countdown > 0) {
                    try {
                        Thread.sleep(999);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                    countdownHandler.sendEmptyMessage(102);
                }
                countdownHandler.sendEmptyMessage(103);
            }
        };
        countdownThread.start();

        //隐藏密码输入
        TransformationMethod pwdTransformationMethod = PasswordTransformationMethod.getInstance();
        // Both password fields share the one PasswordTransformationMethod instance, which masks
        // input as dots.
        loginNewpwd.setTransformationMethod(pwdTransformationMethod);
        loginConfirmpwd.setTransformationMethod(pwdTransformationMethod);

        //添加监听显示取消按钮
        loginUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(loginUsername.getText().toString().trim())) {
                    findpwdUsernameClear.setVisibility(View.VISIBLE);
                } else {
                    findpwdUsernameClear.setVisibility(View.GONE);
                }
            }
        });
        loginNewpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(loginNewpwd.getText().toString().trim())) {
                    findpwdNewpwdClear.setVisibility(View.VISIBLE);
                } else {
                    findpwdNewpwdClear.setVisibility(View.GONE);
                }
            }
        });
        loginConfirmpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(loginConfirmpwd.getText().toString().trim())) {
                    findpwdConfirmpwdClear.setVisibility(View.VISIBLE);
                } else {
                    findpwdConfirmpwdClear.setVisibility(View.GONE);
                }
            }
        });
        // The focus listener hides the clear icon of any of these fields that loses focus; see
        // onFocusChange.
        loginUsername.setOnFocusChangeListener(this);
        loginNewpwd.setOnFocusChangeListener(this);
        loginConfirmpwd.setOnFocusChangeListener(this);
    }

    /**
     * One handler serves six views, told apart by id, and the binding class routes every click
     * here.
     */
    @OnClick({R.id.findpwd_sendmes, R.id.findpwd_username_clear, R.id.findpwd_savepwd,
            R.id.findpwd_newpwd_clear, R.id.findpwd_confirmpwd_clear, R.id.commom_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
            case R.id.findpwd_sendmes:
                // Disabling the label first keeps further taps from starting a second countdown
                // thread. It becomes clickable again only when message 103 arrives, which also
                // puts countdown back at 60.
                findpwdSendmes.setClickable(false);
                findpwdSendmes.setTextColor(Color.parseColor("#999999"));
                sendVerificationCode();
                // Same loop as in onCreate. It counts from whatever countdown holds, and 103 has
                // reset that to 60 before the label could be tapped.
                countdownThread = new Thread() {
                    @Override
                    public void run() {
                        while (countdown > 0) {
                            try {
                                Thread.sleep(999);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                return;
                            }
                            countdownHandler.sendEmptyMessage(102);
                        }
                        countdownHandler.sendEmptyMessage(103);
                    }
                };
                countdownThread.start();
                break;
            case R.id.findpwd_username_clear:
                loginUsername.setText("");
                break;
            case R.id.findpwd_newpwd_clear:
                loginNewpwd.setText("");
                break;
            case R.id.findpwd_confirmpwd_clear:
                loginConfirmpwd.setText("");
                break;
            case R.id.findpwd_savepwd:
                // The bar is shown before validation, so validateInputs has to hide it again on
                // every failed check.
                loadingBar.setVisibility(View.VISIBLE);//请求加载中
                final String newpwd = loginNewpwd.getText().toString().trim();
                // The loginUsername field holds the verification code, which modifyPassword sends
                // as its code.
                final String verifyCode = loginUsername.getText().toString().trim();
                final String confirmpwd = loginConfirmpwd.getText().toString().trim();
                // Nothing is sent unless all local checks pass; otherwise validateInputs has
                // already shown the reason.
                if (validateInputs(newpwd, verifyCode, confirmpwd)) {
                    // The request runs on an IO thread and its result is delivered on the main
                    // thread.
                    ApiClient.getInstance().getService().modifyPassword(verifyCode, newpwd, confirmpwd)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                                @Override
                                public Observable<Object> call(TopResponse<Object> topResponse) {
                                    return parseResponse(topResponse);
                                }

                                public Observable<Object> parseResponse(TopResponse<Object> topResponse) {
                                    if ("200".equals(topResponse.getStatus())) {
                                        return Observable.just(topResponse.getData());
                                    } else {
                                        return Observable.error(new Throwable(topResponse.getInfo()));
                                    }
                                }
                            }).subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // With no network available, a fixed network message replaces the
                            // error text, which otherwise comes from the server's info or the
                            // network layer.
                            if (NetworkUtils.isNetworkAvailable(FindpwdThird.this)) {
                                ToastUtils.show(throwable.getMessage());
                            } else {
                                ToastUtils.show("网络不可用，请检查网络！");
                            }
                            loadingBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNext(Object o) {
                            // The recovery flow ends by hiding the bar, opening LoginActivity and
                            // closing this screen.
                            loadingBar.setVisibility(View.GONE);
                            ToastUtils.show("修改密码成功");
                                Intent intent = new Intent(FindpwdThird.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one toast and hides
     * the loading bar: code present, new password present, at least 6 characters, confirmation
     * present, then both passwords equal. Inputs arrive already trimmed, so "  abc12  " comes in
     * as "abc12", has length 5 and fails the length check. Returns true only when every check
     * passes.
     */
    private boolean validateInputs(String newpwd, String verifyCode, String confirmpwd) {
        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
            loadingBar.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(newpwd)) {
            Toast.makeText(this, "请填写新密码", Toast.LENGTH_SHORT).show();
            loadingBar.setVisibility(View.GONE);
        } else if (newpwd.length() < 6) {
            Toast.makeText(this, "密码长度不能小于6位", Toast.LENGTH_SHORT).show();
            loadingBar.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(confirmpwd)) {
            Toast.makeText(this, "请确认密码", Toast.LENGTH_SHORT).show();
            loadingBar.setVisibility(View.GONE);
        } else if (!newpwd.equals(confirmpwd)) {
            Toast.makeText(this, "两次的密码不一致", Toast.LENGTH_SHORT).show();
            loadingBar.setVisibility(View.GONE);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Created on the main thread with the no-argument constructor, so it runs on the main looper
     * and may update views for messages posted by the countdown thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 102:
                    // Shows the current value, then decrements it. With countdown at 60 the label
                    // reads "60s再发送" and countdown becomes 59.
                    findpwdSendmes.setText(countdown-- + "s再发送");
                    break;
                case 103:
                    findpwdSendmes.setText("重新发送");
                    findpwdSendmes.setTextColor(Color.parseColor("#6DAB6F"));
                    findpwdSendmes.setClickable(true);
                    // Resetting here lets the next resend thread count a full 60 seconds.
                    countdown = 60;
                    break;
                case 100:
                    Toast.makeText(FindpwdThird.this, "获取验证码成功", Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    };

    /**
     * Both branches are the same except for the type argument sent with username: "2" for the
     * email channel and "1" for mobile. Success and failure only show toasts and neither touches
     * the countdown, so after a failed send the label stays disabled until the countdown ends.
     */
    private void sendVerificationCode() {
        if ("0".equals(code)) {
            ApiClient.getInstance().getService().getVerificationCode(username, "2")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                        @Override
                        public Observable<Object> call(TopResponse<Object> topResponse) {
                            return parseResponse(topResponse);
                        }

                        public Observable<Object> parseResponse(TopResponse<Object> topResponse) {
                            if ("200".equals(topResponse.getStatus())) {
                                return Observable.just(topResponse.getData());
                            } else {
                                return Observable.error(new Throwable(topResponse.getInfo()));
                            }
                        }
                    }).subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                    if (NetworkUtils.isNetworkAvailable(FindpwdThird.this)) {
                        ToastUtils.show(throwable.getMessage());
                    } else {
                        ToastUtils.show("网络不可用，请检查网络！");
                    }

                }

                @Override
                public void onNext(Object o) {
                    ToastUtils.show("发送验证码成功，请注意查收");
                }
            });


        } else {
            ApiClient.getInstance().getService().getVerificationCode(username, "1")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                        @Override
                        public Observable<Object> call(TopResponse<Object> topResponse) {
                            return parseResponse(topResponse);
                        }

                        public Observable<Object> parseResponse(TopResponse<Object> topResponse) {
                            if ("200".equals(topResponse.getStatus())) {
                                return Observable.just(topResponse.getData());
                            } else {
                                return Observable.error(new Throwable(topResponse.getInfo()));
                            }
                        }
                    }).subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                    if (NetworkUtils.isNetworkAvailable(FindpwdThird.this)) {
                        ToastUtils.show(throwable.getMessage());
                    } else {
                        ToastUtils.show("网络不可用，请检查网络！");
                    }

                }

                @Override
                public void onNext(Object o) {
                    ToastUtils.show("发送验证码成功，请注意查收");
                }
            });


        }
    }

    /*密码框的获取焦点监听事件*/
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A clear icon shows only while its field has focus and holds text. Unlike the watchers,
        // this test does not trim, so a field holding only spaces counts as non-empty here.
        switch (v.getId()) {
            case R.id.login_username:
                if (TextUtils.isEmpty(loginUsername.getText().toString()) || !hasFocus) {
                    findpwdUsernameClear.setVisibility(View.GONE);
                } else {
                    findpwdUsernameClear.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.login_newpwd:
                if (TextUtils.isEmpty(loginNewpwd.getText().toString()) || !hasFocus) {
                    findpwdNewpwdClear.setVisibility(View.GONE);
                } else {
                    findpwdNewpwdClear.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.login_confirmpwd:
                if (TextUtils.isEmpty(loginConfirmpwd.getText().toString()) || !hasFocus) {
                    findpwdConfirmpwdClear.setVisibility(View.GONE);
                } else {
                    findpwdConfirmpwdClear.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Interrupting wakes the thread from its sleep, and it returns without posting 103.
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        countdownThread = null;
        // A null token removes every pending callback and message, so queued countdown updates are
        // dropped before the screen is torn down.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
