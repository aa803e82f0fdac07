/*
 * First step of password recovery. The user enters a username, and on confirm the activity asks
 * the server for that account's contact details. On success it opens FindPwdTwo with those
 * details. A text watcher and the focus listener together keep the clear icon shown only while the
 * field holds text. The confirm path shows the progress bar, hides the keyboard, then runs an
 * RxJava chain that fetches on the io scheduler and handles the result on the main thread. Both
 * the success and the error handlers hide the progress bar again.
 */
package com.calvenix.minsheng.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.model.bean.ContactInfo;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.ui.activity.BaseActivity;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;

/**
 * Implements the focus listener itself so that onFocusChange can toggle the clear icon for the
 * username field.
 */
public class FindPwdOne extends BaseActivity implements View.OnFocusChangeListener {

    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.findpwd_username)
    EditText findpwdUsername;
    @BindView(R.id.findpwd_user_clear)
    ImageView findpwdUserClear;
    @BindView(R.id.findpwd_confirm)
    Button findpwdConfirm;
    /**
     * This view is looked up by hand in onCreate rather than bound, so it stays null until after
     * setContentView.
     */
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwdone);
        StatusBarUtils.setStatusBar(this);
        ButterKnife.bind(this);

        progressBar = findViewById(R.id.loading_login);
        commomIvTitle.setText("忘记密码");


        findpwdUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed first, so a field holding only spaces hides the clear icon.
                if (!TextUtils.isEmpty(findpwdUsername.getText().toString().trim())) {
                    findpwdUserClear.setVisibility(View.VISIBLE);

                } else {
                    findpwdUserClear.setVisibility(View.GONE);
                }
            }
        });
        // Without this registration, onFocusChange never runs and the icon ignores focus.
        findpwdUsername.setOnFocusChangeListener(this);
    }


    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.findpwd_username:
                // This check does not trim, unlike the watcher, so whitespace-only text still
                // shows the icon while the field is focused; losing focus always hides it.
                if (!TextUtils.isEmpty(findpwdUsername.getText().toString()) && hasFocus) {
                    findpwdUserClear.setVisibility(View.VISIBLE);
                } else {
                    findpwdUserClear.setVisibility(View.GONE);
                }
                break;
        }
    }


    @OnClick({R.id.findpwd_user_clear, R.id.findpwd_confirm, R.id.commom_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
            case R.id.findpwd_user_clear:
                // Emptying the text fires afterTextChanged, which then hides the clear icon.
                findpwdUsername.setText("");

                break;
            case R.id.findpwd_confirm:
                // The bar is shown before the empty check, so the else branch below must hide it
                // again.
                progressBar.setVisibility(View.VISIBLE);
                hideSoftKeyboard(this, findpwdUsername);
                // This is final so the anonymous subscriber can hand it on to FindPwdTwo.
                final String username = findpwdUsername.getText().toString().trim();
                if (!TextUtils.isEmpty(username)) {
                    ApiClient.getInstance().getService().getContact(username)
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())//途中切换线程到主线程
                            .flatMap(new Func1<TopResponse<ContactInfo>, Observable<ContactInfo>>() {
                                @Override
                                public Observable<ContactInfo> call(TopResponse<ContactInfo> contactInfoTopResponse) {
                                    // Only a status equal to "200" lets the data through. Any
                                    // other status, for example "500", becomes an error whose
                                    // message is the response's info text, and onError then shows
                                    // that text.
                                    return "200".equals(contactInfoTopResponse.getStatus()) ? Observable.just(contactInfoTopResponse.getData()) : Observable.error(new Throwable(contactInfoTopResponse.getInfo()));
                                }
                            })
                            .subscribe(new Subscriber<ContactInfo>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                    // With a network, the toast shows the exception message, which
                                    // is either the server's info text or the transport error;
                                    // without one, a fixed no-network text is shown.
                                    if (NetworkUtils.isNetworkAvailable(FindPwdOne.this)) {
                                        ToastUtils.show(e.getMessage());
                                    } else {
                                        ToastUtils.show("网络不可用，请检查网络！");
                                    }
                                    progressBar.setVisibility(View.GONE);

                                }

                                @Override
                                public void onNext(ContactInfo contactInfo) {
                                    progressBar.setVisibility(View.GONE);
                                    Intent intent = new Intent(FindPwdOne.this, FindPwdTwo.class);
                                    // FindPwdTwo reads both extras back under these same keys,
                                    // "ContactInfo" and "username".
                                    intent.putExtra("ContactInfo", contactInfo);
                                    intent.putExtra("username", username);
                                    startActivity(intent);
                                }
                            });
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(this, "请填写用户名", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
