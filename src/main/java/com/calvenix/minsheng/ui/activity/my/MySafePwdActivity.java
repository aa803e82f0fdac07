/*
 * Lets a signed-in user change their password through three masked fields: old, new and a repeat
 * of the new one. Each field has a clear icon that shows only while the field holds text, and
 * focus changes also hide it while the field is unfocused. Tapping save checks the trimmed input
 * locally, then sends it with the stored token as an RxJava request. A "200" status counts as
 * success and closes the screen; any other status becomes an error whose text is shown in a toast.
 * Requests are kept in one CompositeSubscription that onDestroy cancels.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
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

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 修改密码界面
 */
public class MySafePwdActivity extends BaseActivity implements View.OnFocusChangeListener {

    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.mysafepwd_old)
    EditText mysafepwdOld;
    @BindView(R.id.mysafepwd_old_clear)
    ImageView mysafepwdOldClear;
    @BindView(R.id.mysafepwd_new)
    EditText mysafepwdNew;
    @BindView(R.id.mysafepwd_new_clear)
    ImageView mysafepwdNewClear;
    @BindView(R.id.mysafepwd_confirm)
    EditText mysafepwdConfirm;
    @BindView(R.id.mysafepwd_confirm_clear)
    ImageView mysafepwdConfirmClear;
    @BindView(R.id.mysafepwd_save)
    Button mysafepwdSave;

    /**
     * Read once in onCreate from shared preferences under Constants.TOKEN_KEY, defaulting to an
     * empty string, and sent unchanged with every password-change request.
     */
    private String token;
    /**
     * Shown when save is tapped and hidden again on every path that follows: each validation
     * rejection, a request error, or success.
     */
    private ProgressBar loadingProgress;
    /** The password-change requests, unsubscribed when the screen is destroyed. */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysafepwd);
        StatusBarUtils.setStatusBar(this);
        // Binding must come after setContentView, because the annotated fields are looked up in
        // the inflated layout and stay null before it.
        ButterKnife.bind(this);
        // The progress bar is looked up by hand, so the binding's unbind never clears it.
        loadingProgress = (ProgressBar) findViewById(R.id.loading_login);
        commomIvTitle.setText("修改密码");
        token = SpUtils.getString(this, Constants.TOKEN_KEY, "");
        // One shared transformation is applied to all three fields so each displays dots instead
        // of its characters.
        PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
        mysafepwdOld.setTransformationMethod(method);
        mysafepwdNew.setTransformationMethod(method);
        mysafepwdConfirm.setTransformationMethod(method);
        //输入框监听事件
        mysafepwdOld.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text is tested, so input of only spaces such as "  " trims to "" and
                // keeps the clear icon hidden.
                if (!TextUtils.isEmpty(mysafepwdOld.getText().toString().trim())) {
                    mysafepwdOldClear.setVisibility(View.VISIBLE);
                } else {
                    mysafepwdOldClear.setVisibility(View.GONE);
                }
            }
        });
        // Same visibility rule as the old-password watcher, applied to the new-password field and
        // its clear icon.
        mysafepwdNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mysafepwdNew.getText().toString().trim())) {
                    mysafepwdNewClear.setVisibility(View.VISIBLE);
                } else {
                    mysafepwdNewClear.setVisibility(View.GONE);
                }
            }
        });
        // Same visibility rule again, for the confirmation field and its clear icon.
        mysafepwdConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mysafepwdConfirm.getText().toString().trim())) {
                    mysafepwdConfirmClear.setVisibility(View.VISIBLE);
                } else {
                    mysafepwdConfirmClear.setVisibility(View.GONE);
                }
            }
        });
        //输入框焦点监听事件
        mysafepwdOld.setOnFocusChangeListener(this);
        // The activity itself handles focus for all three fields, and onFocusChange tells them
        // apart by view id.
        mysafepwdNew.setOnFocusChangeListener(this);
        mysafepwdConfirm.setOnFocusChangeListener(this);

    }

    /**
     * Handles the back arrow, the three clear icons and the save button in one place.
     */
    @OnClick({R.id.commom_iv_back, R.id.mysafepwd_old_clear, R.id.mysafepwd_new_clear, R.id.mysafepwd_confirm_clear, R.id.mysafepwd_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
            case R.id.mysafepwd_old_clear:
                // Setting empty text fires this field's watcher, which then hides the clear icon
                // that was just tapped.
                mysafepwdOld.setText("");
                break;
            case R.id.mysafepwd_new_clear:
                mysafepwdNew.setText("");
                break;
            case R.id.mysafepwd_confirm_clear:
                mysafepwdConfirm.setText("");
                break;
            case R.id.mysafepwd_save:
                // The progress bar is shown before validation runs, so validateInput has to hide
                // it again on each rejection.
                loadingProgress.setVisibility(View.VISIBLE);
                // The trimmed values are both what gets validated and what gets sent, so leading
                // or trailing spaces never reach the server.
                String oldPwd = mysafepwdOld.getText().toString().trim();
                String newPwd = mysafepwdNew.getText().toString().trim();
                String confirmPwd = mysafepwdConfirm.getText().toString().trim();
                if (validateInput(oldPwd, newPwd, confirmPwd)) {
                    // Work is subscribed on the io scheduler and observed on the main thread, so
                    // flatMap and the subscriber callbacks run on the UI thread and may touch
                    // views. The subscription goes into the composite so onDestroy can cancel a
                    // request still in flight.
                    subscriptions.add(ApiClient.getInstance().getService().modifyPassword(token, oldPwd, newPwd, confirmPwd).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).flatMap(new Func1() {
                        @Override
                        public Object call(Object o) {
                            return parseResponse((TopResponse) o);
                        }

                        public Observable<Object> parseResponse(TopResponse<Object> response) {
                            // Only the exact status string "200" passes the data on; any other
                            // status, for example "401", becomes an error carrying the response's
                            // info text, which onError then shows.
                            if ("200".equals(response.getStatus()))
                                return Observable.just(response.getData());
                            else
                                return Observable.error(new Throwable(response.getInfo()));
                        }
                    }).subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingProgress.setVisibility(View.GONE);
                            // When no network is available, a fixed network message replaces the
                            // error text. Otherwise the message is shown as is, either the
                            // server's info text or the transport error's own message.
                            if (NetworkUtils.isNetworkAvailable(MySafePwdActivity.this)) {
                                ToastUtils.show(e.getMessage());
                            } else {
                                ToastUtils.show("网络不可用，请检查网络！");
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            // Success hides the progress bar, shows a toast and closes the screen;
                            // onCompleted has nothing left to do after this.
                            loadingProgress.setVisibility(View.GONE);
                            ToastUtils.show("修改密码成功");
                            MySafePwdActivity.this.finish();
                        }
                    }));
                }
                break;

        }
    }

    /**
     * 校验输入的旧密码和新密码
     */
    private boolean validateInput(String oldPwd, String newPwd, String confirmPwd) {

        // The checks run in a fixed order, and the first one that fails shows its own toast, hides
        // the progress bar and returns false. Because the match check comes before the length
        // check, new "abc" with confirmation "abd" is reported as a mismatch. "abc12" entered
        // twice matches but then fails the length check, since 5 < 6. The old password is only
        // checked for being non-empty.
        boolean bo = false;
        if (TextUtils.isEmpty(oldPwd)) {
            Toast.makeText(MySafePwdActivity.this, "请填写旧密码", Toast.LENGTH_SHORT).show();
            loadingProgress.setVisibility(View.GONE);
            return bo;
        }
        if (TextUtils.isEmpty(newPwd)) {
            Toast.makeText(MySafePwdActivity.this, "请填写新密码", Toast.LENGTH_SHORT).show();
            loadingProgress.setVisibility(View.GONE);
            return bo;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            Toast.makeText(MySafePwdActivity.this, "请再填写新密码", Toast.LENGTH_SHORT).show();
            loadingProgress.setVisibility(View.GONE);
            return bo;
        }
        if (!newPwd.equals(confirmPwd)) {
            Toast.makeText(MySafePwdActivity.this, "两次新密码不统一", Toast.LENGTH_SHORT).show();
            loadingProgress.setVisibility(View.GONE);
            return bo;
        }
        // Length is counted on the trimmed string, so "  abcde " counts as 5 and is rejected.
        if (newPwd.length() < 6) {
            Toast.makeText(MySafePwdActivity.this, "密码长度不能小于6位", Toast.LENGTH_SHORT).show();
            loadingProgress.setVisibility(View.GONE);
            return bo;
        }
        bo = true;
        return bo;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Unlike the text watchers, this tests the untrimmed text, so a field holding only spaces
        // shows its clear icon when it gains focus. Losing focus hides the icon whatever the field
        // contains.
        switch (v.getId()) {
            case R.id.mysafepwd_old:
                if (TextUtils.isEmpty(mysafepwdOld.getText().toString()) || !hasFocus) {
                    mysafepwdOldClear.setVisibility(View.GONE);
                } else {
                    mysafepwdOldClear.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.mysafepwd_new:
                if (TextUtils.isEmpty(mysafepwdNew.getText().toString()) || !hasFocus) {
                    mysafepwdNewClear.setVisibility(View.GONE);
                } else {
                    mysafepwdNewClear.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.mysafepwd_confirm:
                if (TextUtils.isEmpty(mysafepwdConfirm.getText().toString()) || !hasFocus) {
                    mysafepwdConfirmClear.setVisibility(View.GONE);
                } else {
                    mysafepwdConfirmClear.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops a pending request from showing toasts or calling
        // finish after the screen is gone.
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
