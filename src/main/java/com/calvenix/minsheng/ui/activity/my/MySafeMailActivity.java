/*
 * Binds an email address to the account. The user enters a password, an email and a verification
 * code. "Send code" asks the server to send a code to the typed address and starts a 60-second
 * countdown on that button. "Save" checks that all three fields are filled, submits them, and on
 * success opens MySafeMailConfirmActivity and closes this screen. The countdown runs on a
 * background thread that only posts message codes 102 (tick) and 103 (done) to a main-thread
 * Handler, which updates the button and owns the shared countdown field. onDestroy interrupts that
 * thread and drops any queued messages.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.ui.activity.BaseActivity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MySafeMailActivity extends BaseActivity implements View.OnFocusChangeListener {
    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;//返回箭头
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;//标题
    /**
     * Bound to the mysafepmail_user view, but its text is read and sent as the password when
     * saving.
     */
    @BindView(R.id.mysafepmail_user)
    EditText mysafepmailPwd;//密码
    @BindView(R.id.mysafepmail_user_clear)
    ImageView mysafepmailPwdClear;//密码的清空按钮
    @BindView(R.id.mysafepmail_mail)
    EditText mysafepmailMail;//邮箱
    @BindView(R.id.mysafepmail_mail_clear)
    ImageView mysafepmailMailClear;//邮箱的清空按钮
    @BindView(R.id.mysafepmail_confirm)
    EditText mysafepmailConfirm;//验证码
    /**
     * The "send code" label is bound to mysafemail_commit. The actual save button is
     * mysafepwd_save.
     */
    @BindView(R.id.mysafemail_commit)
    TextView mysafepmailSendmes;//发送验证码
    @BindView(R.id.mysafepmail_confirm_clear)
    ImageView mysafepmailConfirmClear;//验证码清空按钮
    @BindView(R.id.mysafepwd_save)
    Button mysafemailCommit;
    private ProgressBar loadingBar;
    private String username;
    private String email;
    /**
     * Seconds left on the resend countdown. Only the Handler changes it: it decrements on 102 and
     * resets to 60 on 103. It is volatile so the countdown thread's loop check sees those
     * main-thread writes.
     */
    private volatile int countdown = 60;
    /**
     * The countdown thread for the most recent send. onDestroy interrupts it.
     */
    private Thread countdownThread;
    private TextView emailHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysafemail);
        StatusBarUtils.setStatusBar(this);
        ButterKnife.bind(this);
        loadingBar = (ProgressBar) findViewById(R.id.loading_login);
        emailHint = (TextView) findViewById(R.id.findpwd_email);
        commomIvTitle.setText("验证邮箱");
        email = getIntent().getStringExtra("email");
        // Without the extra, the hint keeps its layout text. "***" is the value the account screen
        // uses for an unbound email.
        if (email != null) {
            if ("***".equals(email)) {
                emailHint.setText("您尚未绑定邮箱");
            } else {
                emailHint.setText("现已绑定的邮箱为：" + email);
            }
        }
        // Read through Constants.USERNAME_KEY with an empty default, and sent with both the code
        // request and the bind request.
        username = SpUtils.getString(this, Constants.USERNAME_KEY, "");
        mysafepmailPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon whenever the trimmed text is non-empty, whether or not the
                // field has focus. For example, "  " hides it.
                if (!TextUtils.isEmpty(mysafepmailPwd.getText().toString().trim())) {
                    mysafepmailPwdClear.setVisibility(View.VISIBLE);
                } else {
                    mysafepmailPwdClear.setVisibility(View.GONE);
                }
            }
        });
        mysafepmailMail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mysafepmailMail.getText().toString().trim())) {
                    mysafepmailMailClear.setVisibility(View.VISIBLE);
                } else {
                    mysafepmailMailClear.setVisibility(View.GONE);
                }
            }
        });
        mysafepmailConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mysafepmailConfirm.getText().toString().trim())) {
                    mysafepmailConfirmClear.setVisibility(View.VISIBLE);
                } else {
                    mysafepmailConfirmClear.setVisibility(View.GONE);
                }
            }
        });
        // The shared focus listener hides each clear icon when its field loses focus, and shows it
        // on focus only if the untrimmed text is non-empty.
        mysafepmailPwd.setOnFocusChangeListener(this);
        mysafepmailMail.setOnFocusChangeListener(this);
        mysafepmailConfirm.setOnFocusChangeListener(this);
    }

    @OnClick({R.id.mysafepmail_user_clear, R.id.mysafepmail_confirm_clear, R.id.mysafepmail_mail_clear,
            R.id.mysafemail_commit, R.id.commom_iv_back, R.id.mysafepwd_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mysafepmail_user_clear://清空密码
                mysafepmailPwd.setText("");
                break;
            case R.id.mysafepmail_mail_clear://清空邮箱
                mysafepmailMail.setText("");
                break;
            case R.id.mysafepmail_confirm_clear://清空验证码
                mysafepmailConfirm.setText("");
                break;
            case R.id.mysafemail_commit://发送验证码
                // Greying the label and making it unclickable blocks repeat sends until message
                // 103 restores it. The countdown starts before the email is checked, so an empty
                // email field still locks the button for the whole countdown while no request is
                // sent.
                mysafepmailSendmes.setTextColor(Color.parseColor("#999999"));
                mysafepmailSendmes.setClickable(false);
                countdownThread = new Thread() {
                    @Override
                    public void run() {
                        // Each pass sleeps about one second and then posts a tick. The Handler
                        // post-decrements, so the label shows 60, 59 … 1. Once countdown reaches 0
                        // the loop exits and posts 103.
                        while (countdown > 0) {
                            try {
                                Thread.sleep(999);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                // An interrupt from onDestroy ends the thread without posting 103.
                                return;
                            }
                            handler.sendEmptyMessage(102);
                        }
                        handler.sendEmptyMessage(103);
                    }
                };
                countdownThread.start();
                String mail = mysafepmailMail.getText().toString().trim();//邮箱
                if (!TextUtils.isEmpty(mail)) {
                    // The literal "2" is also passed to bindEmail below. This subscription is not
                    // kept anywhere, so onDestroy does not cancel it.
                    ApiClient.getInstance().getService().sendVerifyCode(username, "2", mail)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                                @Override
                                public Observable<Object> call(TopResponse<Object> objectTopResponse) {
                                    if ("200".equals(objectTopResponse.getStatus())) {
                                        return Observable.just(objectTopResponse.getData());
                                    } else {
                                        return Observable.error(new Throwable(objectTopResponse.getInfo()));
                                    }
                                }
                            })
                            .subscribe(new Subscriber<Object>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // The server's message is shown when a network is available,
                                    // otherwise a generic "network unavailable" toast.
                                    if (NetworkUtils.isNetworkAvailable(MySafeMailActivity.this)) {
                                        ToastUtils.show(e.getMessage());
                                    } else {
                                        ToastUtils.show("网络不可用，请检查网络！");
                                    }
                                }

                                @Override
                                public void onNext(Object o) {
                                    handler.sendEmptyMessage(100);
                                }
                            });
                }
                break;
            case R.id.mysafepwd_save://保存
                // The progress bar is shown before validation. validateForm hides it on each
                // failing branch, and the request callbacks hide it on success or error.
                loadingBar.setVisibility(View.VISIBLE);
                String password = mysafepmailPwd.getText().toString().trim();//密码
                String mail1 = mysafepmailMail.getText().toString().trim();//邮箱
                String verify = mysafepmailConfirm.getText().toString().trim();//验证码
                // The request goes out only when password, email and code are all non-empty after
                // trimming.
                if (validateForm(password, mail1, verify)) {
                    ApiClient.getInstance().getService().bindEmail(username, password, "2", mail1, verify)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                                @Override
                                public Observable<Object> call(TopResponse<Object> objectTopResponse) {
                                    if ("200".equals(objectTopResponse.getStatus())) {
                                        return Observable.just(objectTopResponse.getData());
                                    } else {
                                        return Observable.error(new Throwable(objectTopResponse.getInfo()));
                                    }
                                }
                            })
                            .subscribe(new Subscriber<Object>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (NetworkUtils.isNetworkAvailable(MySafeMailActivity.this)) {
                                        ToastUtils.show(e.getMessage());
                                    } else {
                                        ToastUtils.show("网络不可用，请检查网络！");
                                    }
                                    // Hiding the bar here leaves the form usable for another try
                                    // after a failure.
                                    loadingBar.setVisibility(View.GONE);
                                }

                                @Override
                                public void onNext(Object o) {
                                    loadingBar.setVisibility(View.GONE);
                                    Intent intent = new Intent(MySafeMailActivity.this, MySafeMailConfirmActivity.class);
                                    // The bound email is sent under the key "phone", together with
                                    // "code" set to "1". finish() follows, so Back from the next
                                    // screen skips this one.
                                    intent.putExtra("phone", mail1);
                                    intent.putExtra("code", "1");
                                    startActivity(intent);
                                    finish();
                                }
                            });
                }
                break;
            case R.id.commom_iv_back://返回箭头
                finish();
                break;
        }
    }

    /**
     * Checks password, then email, then code. The first empty field wins and gets its own toast.
     * For example, if both the password and the code are empty, only the password toast appears.
     */
    private boolean validateForm(String password, String mail1, String code) {
        boolean valid = true;
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请填写密码", Toast.LENGTH_SHORT).show();
            loadingBar.setVisibility(View.GONE);
            return false;
        } else if (TextUtils.isEmpty(mail1)) {
            Toast.makeText(this, "请填写邮箱", Toast.LENGTH_SHORT).show();
            loadingBar.setVisibility(View.GONE);
            return false;
        }else if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            loadingBar.setVisibility(View.GONE);
            return false;
        }
        return valid;
    }

    /**
     * The no-argument Handler attaches to the looper of the thread that creates the activity (the
     * main thread). That lets handleMessage touch views safely for messages posted by the
     * countdown thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 102:
                    // Post-decrement shows the current value and then lowers it. The first tick
                    // shows 60 and leaves 59.
                    mysafepmailSendmes.setText("稍后再发(" + countdown-- + ")");
                    break;
                case 103:
                    mysafepmailSendmes.setText("重新发送");
                    mysafepmailSendmes.setClickable(true);
                    mysafepmailSendmes.setTextColor(Color.parseColor("#6DAB6F"));
                    // Resetting to 60 makes the next send start a full countdown.
                    countdown = 60;
                    break;
            }
        }
    };

    /**
     * Runs for all three inputs. Losing focus always hides that field's clear icon.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.mysafepmail_user:
                if (!TextUtils.isEmpty(mysafepmailPwd.getText().toString()) && hasFocus) {
                    mysafepmailPwdClear.setVisibility(View.VISIBLE);
                } else {
                    mysafepmailPwdClear.setVisibility(View.GONE);
                }
                break;
            case R.id.mysafepmail_mail:
                if (!TextUtils.isEmpty(mysafepmailMail.getText().toString()) && hasFocus) {
                    mysafepmailMailClear.setVisibility(View.VISIBLE);
                } else {
                    mysafepmailMailClear.setVisibility(View.GONE);
                }
                break;
            case R.id.mysafepmail_confirm:
                if (!TextUtils.isEmpty(mysafepmailConfirm.getText().toString()) && hasFocus) {
                    mysafepmailConfirmClear.setVisibility(View.VISIBLE);
                } else {
                    mysafepmailConfirmClear.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (countdownThread != null) {
            // The interrupt wakes the sleeping thread, which then returns without posting another
            // message.
            countdownThread.interrupt();
        }
        countdownThread = null;
        // Removes any 102 or 103 messages already queued, so the Handler does not update views
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
