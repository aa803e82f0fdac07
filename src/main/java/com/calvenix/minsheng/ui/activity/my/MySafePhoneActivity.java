/*
 * Lets the user replace the bound mobile number by entering the account password, the new number
 * and a verification code. Tapping the send-code view starts a background countdown thread that
 * posts ticks to countdownHandler. The handler relabels that view on the main thread and makes it
 * tappable again when the count ends, and the same tap requests a code for the typed number.
 * Saving checks the three fields, calls changePhone on the io scheduler and turns every status
 * other than "200" into an error. On success it opens MySafeMailConfirmActivity with code "0" and
 * closes. Each field has a clear icon whose visibility follows its text and its focus.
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
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.ui.activity.BaseActivity;

import rx.Observable;
import rx.functions.Func1;
import rx.Subscriber;

/**
 * The activity implements both listener interfaces itself. One onClick switch serves the
 * ButterKnife-bound views and the send-code view registered by hand, and one onFocusChange serves
 * all three input fields.
 */
public class MySafePhoneActivity extends BaseActivity implements View.OnClickListener ,View.OnFocusChangeListener {

    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.mysafepwd_mobile)
    TextView mysafepwdMobile;
    @BindView(R.id.mysafepwd_pwd)
    EditText mysafepwdPwd;
    @BindView(R.id.mysafepwd_old_clear)
    ImageView mysafepwdOldClear;
    @BindView(R.id.mysafepwd_save)
    Button mysafepwdSave;
    @BindView(R.id.mysafepwd_phone)
    EditText mysafepwdPhone;
    @BindView(R.id.mysafepwd_new_clear)
    ImageView mysafepwdNewClear;
    @BindView(R.id.mysafepwd_confirm)
    EditText mysafepwdConfirm;
    @BindView(R.id.mysafepwd_confirm_clear)
    ImageView mysafepwdConfirmClear;
    /**
     * These two views are looked up with findViewById after ButterKnife.bind, so they stay null
     * until onCreate has run.
     */
    private ProgressBar loadingBar;
    private TextView sendCodeView;
    /**
     * Kept only so onDestroy can interrupt it. Each send-code tap stores a new thread here.
     */
    private Thread countdownThread;
    /**
     * Shared by two threads: the countdown thread reads it as its loop condition, and the handler
     * on the main thread decrements it once per tick. Marking it volatile makes the handler's
     * writes visible to the loop.
     */
    private volatile int countdownSeconds=60;//默认的等待时间
    private String phoneNumber;
    private String userId;
    /**
     * Created on the main thread without an explicit Looper, so it binds to that thread's Looper
     * and may touch views. A "what" of 102 is a tick and 103 ends the count. Any other value falls
     * through to default and changes nothing.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 102:
                    // Post-decrement shows the current value and then lowers it. For example, 60
                    // is displayed and 59 remains for the next tick.
                    sendCodeView.setText("稍后再发("+ countdownSeconds--+")");
                    break;
                case 103:
                    sendCodeView.setText("重新发送");
                    sendCodeView.setTextColor(Color.parseColor("#6DAB6F"));
                    sendCodeView.setClickable(true);
                    // Only this reset lets the next tap count again from 60, because the thread
                    // never resets the counter.
                    countdownSeconds = 60;
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysafephone);
        StatusBarUtils.setStatusBar(this);
        ButterKnife.bind(this);
        loadingBar = (ProgressBar) findViewById(R.id.loading_login);
        commomIvTitle.setText("更换手机号");

        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phone");
        // With no extra, the label keeps its layout text. The exact value "***" selects the
        // not-bound message instead of showing a number.
        if (phoneNumber!=null) {
            if ("***".equals(phoneNumber))
                mysafepwdMobile.setText("您尚未绑定手机号");
            else
                mysafepwdMobile.setText("现已绑定的手机号为：" + phoneNumber);
        }
        // Falls back to an empty string when no token is stored. That value is passed unchanged
        // to both requests.
        userId = SpUtils.getString(this, Constants.TOKEN, "");
        // Registered by hand because R.id.text is not in the @OnClick list, but onClick still has
        // a case for it.
        sendCodeView = (TextView) findViewById(R.id.text);
        sendCodeView.setOnClickListener(this);
        // The clear icon shows while the trimmed text is non-empty, so a field holding only spaces
        // keeps it hidden. The two watchers below apply the same rule to the new-number and code
        // fields.
        mysafepwdPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                String password = mysafepwdPwd.getText().toString().trim();
                if (!TextUtils.isEmpty(password)) {
                    mysafepwdOldClear.setVisibility(View.VISIBLE);
                } else {
                    mysafepwdOldClear.setVisibility(View.GONE);
                }
            }
        });
        mysafepwdPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = mysafepwdPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    mysafepwdNewClear.setVisibility(View.VISIBLE);
                } else {
                    mysafepwdNewClear.setVisibility(View.GONE);
                }
            }
        });
        mysafepwdConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = mysafepwdConfirm.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    mysafepwdConfirmClear.setVisibility(View.VISIBLE);
                } else {
                    mysafepwdConfirmClear.setVisibility(View.GONE);
                }
            }
        });
        // The watchers react to edits only. These focus listeners also hide each icon when its
        // field loses focus.
        mysafepwdPwd.setOnFocusChangeListener(this);
        mysafepwdPhone.setOnFocusChangeListener(this);
        mysafepwdConfirm.setOnFocusChangeListener(this);

    }
    /**
     * ButterKnife routes the listed ids here, and the send-code view arrives through
     * setOnClickListener, so both paths share this switch on v.getId().
     */
    @OnClick({R.id.mysafepwd_save, R.id.mysafepwd_old_clear, R.id.mysafepwd_new_clear, R.id.mysafepwd_confirm_clear, R.id.commom_iv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mysafepwd_save:
                // The spinner is shown before validation. validateInput hides it on every
                // rejection, and the request callbacks hide it in all other cases.
                loadingBar.setVisibility(View.VISIBLE);
                final String password = mysafepwdPwd.getText().toString().trim();
                final String mobile = mysafepwdPhone.getText().toString().trim();
                final String verifyCode = mysafepwdConfirm.getText().toString().trim();

                // The request runs on the io scheduler and its results arrive on the main thread,
                // so the callbacks can change views directly.
                if (validateInput(password, mobile, verifyCode)) {
                    //  修改手机号
                    ApiClient.getInstance().getService().changePhone(userId, password, "1", mobile, verifyCode).subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                                @Override
                                public Observable<Object> call(TopResponse topResponse) {
                                    return parseResponse(topResponse);
                                }

                                public Observable<Object> parseResponse(TopResponse<Object> response) {
                                    // Only a status exactly equal to "200" passes the data on to
                                    // onNext, and a null status also fails. Any other status, for
                                    // example "500", becomes an error carrying the server's info
                                    // text, which onError shows as a toast.
                                    return "200".equals(response.getStatus()) ? Observable.just(response.getData()) : Observable.error(new Throwable(response.getInfo()));
                                }
                            })
                            .subscribe(new Subscriber<Object>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // When the network is up, the error's message is shown (the
                                    // server info, or the exception text for a failed call).
                                    // Without a network a fixed message is shown instead.
                                    if (NetworkUtils.isNetworkAvailable(MySafePhoneActivity.this))
                                        ToastUtils.show(e.getMessage());
                                    else
                                        ToastUtils.show("网络不可用，请检查网络！");
                                    // Hiding the spinner here leaves the form usable for another
                                    // attempt.
                                    loadingBar.setVisibility(View.GONE);
                                }

                                @Override
                                public void onNext(Object o) {
                                    loadingBar.setVisibility(View.GONE);
                                    // mobile is the trimmed new number, captured as final for this
                                    // callback. Code "0" selects the phone-change wording on the
                                    // confirmation screen, and finish() takes this form off the
                                    // back stack.
                                    Intent intent = new Intent(MySafePhoneActivity.this,MySafeMailConfirmActivity.class);
                                    intent.putExtra("phone",mobile);
                                    intent.putExtra("code","0");
                                    startActivity(intent);
                                    finish();
                                }
                            });

                }
                break;
            case R.id.mysafepwd_old_clear:
                mysafepwdPwd.setText("");
                break;
            case R.id.mysafepwd_new_clear:
                mysafepwdPhone.setText("");
                break;
            case R.id.mysafepwd_confirm_clear:
                mysafepwdConfirm.setText("");
                break;
            case R.id.text:
                // Disabled at once so repeated taps cannot start more threads during the count.
                // Message 103 makes it tappable again.
                sendCodeView.setClickable(false);
                //发送验证码
                sendCodeView.setTextColor(Color.parseColor("#999999"));
                // The countdown starts before the code request below and does not depend on it. It
                // runs even when the number field is empty or the request fails.
                countdownThread = new Thread() {
                    @Override
                    public void run() {
                        // The loop ends only after the main thread has processed enough ticks to
                        // bring the shared counter to zero.
                        while (countdownSeconds > 0) {
                            try {
                                // Ticks about once a second. An interrupted sleep (the screen
                                // is destroyed) ends the countdown without a tick.
                                Thread.sleep(999);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                return;
                            }
                            countdownHandler.sendEmptyMessage(102);
                        }
                        // Posted only when the loop ends normally. The interrupt path returns
                        // first, so after onDestroy no reset is sent.
                        countdownHandler.sendEmptyMessage(103);
                    }
                };
                countdownThread.start();


                // A code is requested only for a non-empty trimmed number. An empty field still
                // runs the countdown but sends nothing.
                final String phone = mysafepwdPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    ApiClient.getInstance().getService().sendPhoneCode(userId,"1",phone).subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                                @Override
                                public Observable<Object> call(TopResponse topResponse) {
                                    return parseResponse(topResponse);
                                }

                                public Observable<Object> parseResponse(TopResponse<Object> response) {
                                    // Same status rule as the save request: "200" passes the data
                                    // through, and anything else becomes an error with the
                                    // server's info text.
                                    return "200".equals(response.getStatus()) ? Observable.just(response.getData()) : Observable.error(new Throwable(response.getInfo()));
                                }
                            })
                            .subscribe(new Subscriber<Object>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // No spinner was shown for this request, so the error path
                                    // only shows a toast.
                                    if (NetworkUtils.isNetworkAvailable(MySafePhoneActivity.this))
                                        ToastUtils.show(e.getMessage());
                                    else
                                        ToastUtils.show("网络不可用，请检查网络！");
                                }

                                @Override
                                public void onNext(Object o) {
                                    countdownHandler.sendEmptyMessage(100);
                                }
                            });

                }
                break;
            case R.id.commom_iv_back:
                finish();
                break;
        }
    }

    /**
     * Checks password, then mobile, then code, and reports only the first empty one. On each
     * rejection it hides the spinner the caller showed. It returns true only when all three
     * trimmed values are non-empty.
     */
    private boolean validateInput(String password, String mobile, String verifyCode) {
        boolean result = false;
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(MySafePhoneActivity.this, "请填写密码", Toast.LENGTH_SHORT).show();
            loadingBar.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(MySafePhoneActivity.this, "请填写电话", Toast.LENGTH_SHORT).show();
            loadingBar.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(MySafePhoneActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
            loadingBar.setVisibility(View.GONE);
        }
            else {
            result = true;
        }
        return result;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.mysafepwd_pwd:
                if (!TextUtils.isEmpty(mysafepwdPwd.getText().toString())&&hasFocus)
                    mysafepwdOldClear.setVisibility(View.VISIBLE);
                else
                    mysafepwdOldClear.setVisibility(View.GONE);
            break;
            case R.id.mysafepwd_phone:
                if (!TextUtils.isEmpty(mysafepwdPhone.getText().toString())&&hasFocus)
                    mysafepwdNewClear.setVisibility(View.VISIBLE);
                else
                    mysafepwdNewClear.setVisibility(View.GONE);
                break;
            case R.id.mysafepwd_confirm:
                if (!TextUtils.isEmpty(mysafepwdConfirm.getText().toString())&&hasFocus)
                    mysafepwdConfirmClear.setVisibility(View.VISIBLE);
                else
                    mysafepwdConfirmClear.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (countdownThread != null) {
            // Interrupting wakes the sleeping thread, which then returns without posting 103.
            countdownThread.interrupt();
        }
        countdownThread = null;
        // Passing null removes every queued message, so ticks already posted cannot reach
        // sendCodeView after the activity is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
