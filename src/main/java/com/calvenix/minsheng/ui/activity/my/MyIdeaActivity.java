/*
 * Collects a feedback title, content and contact phone and sends them with the stored user token.
 * Each field has a clear icon kept in step by a TextWatcher as text changes and by the shared
 * onFocusChange as focus moves. Tapping commit shows the spinner, runs validateForm, and if that
 * passes disables the button and calls submitFeedback on an IO thread, turning any status other
 * than "200" into an error on the main thread. Success closes the screen with a toast; failure
 * shows a message and re-enables the button, and onDestroy unsubscribes any pending request.
 */
package com.calvenix.minsheng.ui.activity.my;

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
import rx.functions.Func1;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class MyIdeaActivity extends BaseActivity implements View.OnFocusChangeListener {


    /**
     * Looked up by id in onCreate rather than bound; shown at the start of commit and hidden by
     * validateForm on a rejection, by onError or by onNext.
     */
    private ProgressBar loadingBar;
    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.myidea_title)
    EditText myideaTitle;
    @BindView(R.id.myidea_title_clear)
    ImageView myideaTitleClear;
    @BindView(R.id.myidea_idea)
    EditText myideaIdea;
    @BindView(R.id.myidea_idea_clear)
    ImageView myideaIdeaClear;
    @BindView(R.id.myidea_commit)
    Button myideaCommit;
    @BindView(R.id.myidea_phone)
    EditText myideaPhone;
    @BindView(R.id.myidea_phone_clear)
    ImageView myideaPhoneClear;
    /**
     * Read once in onCreate under Constants.TOKEN, falling back to "" when none is stored, and
     * sent unchanged with each request.
     */
    private String userToken;
    /** The feedback requests, unsubscribed when the screen is destroyed. */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myidea);
        StatusBarUtils.setStatusBar(this);
        ButterKnife.bind(this);

        loadingBar = (ProgressBar) findViewById(R.id.loading_login);
        commomIvTitle.setText("反馈中心");

        userToken = SpUtils.getString(this, Constants.TOKEN, "");

        // The icon tracks trimmed text, so a title of only spaces hides it; the watcher also fires
        // for changes made from code, so clearing with setText("") hides the icon.
        myideaTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(myideaTitle.getText().toString().trim())) {
                    myideaTitleClear.setVisibility(View.VISIBLE);
                } else {
                    myideaTitleClear.setVisibility(View.GONE);
                }
            }
        });
        myideaIdea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(myideaIdea.getText().toString().trim())) {
                    myideaIdeaClear.setVisibility(View.VISIBLE);
                } else {
                    myideaIdeaClear.setVisibility(View.GONE);
                }
            }
        });
        myideaPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(myideaPhone.getText().toString().trim())) {
                    myideaPhoneClear.setVisibility(View.VISIBLE);
                } else {
                    myideaPhoneClear.setVisibility(View.GONE);
                }
            }
        });
        // Focus rules differ from the watchers: the icon shows only while the field is focused and
        // its untrimmed text is non-empty, so leaving a field hides its icon even when text
        // remains.
        myideaTitle.setOnFocusChangeListener(this);
        myideaIdea.setOnFocusChangeListener(this);
        myideaPhone.setOnFocusChangeListener(this);
    }

    @OnClick({R.id.commom_iv_back, R.id.myidea_title_clear, R.id.myidea_idea_clear, R.id.myidea_phone_clear, R.id
            .myidea_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.myidea_title_clear:
                myideaTitle.setText("");
                break;
            case R.id.myidea_idea_clear:
                myideaIdea.setText("");
                break;
            case R.id.myidea_phone_clear:
                myideaPhone.setText("");
                break;
            case R.id.myidea_commit:
                // The spinner goes up before validation; validateForm takes it down again for each
                // rejected case.
                loadingBar.setVisibility(View.VISIBLE);
                String title = myideaTitle.getText().toString().trim();
                // Content is not trimmed, unlike title and phone, so content made only of spaces
                // passes validation.
                String idea = myideaIdea.getText().toString();
                String phone = myideaPhone.getText().toString().trim();
                boolean checkInput = validateForm(title, idea, phone);
                if (checkInput) {
                    // Off until the request fails, so a second tap sends no second feedback.
                    myideaCommit.setEnabled(false);
                    // submitFeedback runs on an IO thread and everything after observeOn,
                    // including flatMap, runs on the main thread; the subscription is added to
                    // subscriptions so onDestroy can cut it off.
                    subscriptions.add(ApiClient.getInstance().getService().submitFeedback(userToken, title, idea, phone)
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                                @Override
                                public Observable<Object> call(TopResponse<Object> topResponse) {
                                    return toResult(topResponse);
                                }

                                // Status "200" passes the data on to onNext; any other status, for
                                // example "500", becomes an error whose message is the response
                                // info, which goes to onError.
                                public Observable<Object> toResult(TopResponse<Object> response) {
                                    return "200".equals(response.getStatus()) ? Observable.just
                                            (response.getData())
                                            : Observable.error
                                            (new Throwable(response.getInfo()));
                                }
                            })
                            .subscribe(new Subscriber<Object>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // With the network up the toast shows the error message, which
                                    // for a rejected status is the server's info text; otherwise a
                                    // fixed no-network message is shown.
                                    boolean available = NetworkUtils.isNetworkAvailable(MyIdeaActivity.this);
                                    if (available) {
                                        ToastUtils.show(e.getMessage());
                                    } else {
                                        ToastUtils.show("网络不可用，请检查网络！");
                                    }
                                    loadingBar.setVisibility(View.GONE);
                                    myideaCommit.setEnabled(true);
                                }

                                @Override
                                public void onNext(Object o) {
                                    // The button stays disabled here because the screen finishes
                                    // right away.
                                    loadingBar.setVisibility(View.GONE);
                                    ToastUtils.show("反馈成功");
                                    finish();
                                }
                            }));

                }
                break;
            case R.id.commom_iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 校验提交的内容
     *
     * @param title 提交的标题
     * @param idea  提交的内容
     * @param phone 联系方式
     * @return true，通过校验，false，未通过校验
     */
    private boolean validateForm(String title, String idea, String phone) {
        // Checks run in the order title, content, phone and stop at the first empty one, so only
        // one toast appears; with an empty title and an empty phone, only the title is reported.
        // Returns true only when all three are non-empty.
        boolean check = false;
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(MyIdeaActivity.this, "请填写标题", Toast.LENGTH_SHORT).show();
            loadingBar.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(idea)) {
            Toast.makeText(MyIdeaActivity.this, "请填写内容", Toast.LENGTH_SHORT).show();
            loadingBar.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(phone)) {
            Toast.makeText(MyIdeaActivity.this, "请填写联系方式", Toast.LENGTH_SHORT).show();
            loadingBar.setVisibility(View.GONE);
        } else {
            check = true;
        }

        return check;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Shared by all three fields; any other id falls through and changes nothing.
        switch (v.getId()) {
            case R.id.myidea_title:
                if (!TextUtils.isEmpty(myideaTitle.getText().toString()) && hasFocus) {
                    myideaTitleClear.setVisibility(View.VISIBLE);
                } else {
                    myideaTitleClear.setVisibility(View.GONE);
                }
                break;
            case R.id.myidea_idea:
                if (!TextUtils.isEmpty(myideaIdea.getText().toString()) && hasFocus) {
                    myideaIdeaClear.setVisibility(View.VISIBLE);
                } else {
                    myideaIdeaClear.setVisibility(View.GONE);
                }
                break;
            case R.id.myidea_phone:
                if (!TextUtils.isEmpty(myideaPhone.getText().toString()) && hasFocus) {
                    myideaPhoneClear.setVisibility(View.VISIBLE);
                } else {
                    myideaPhoneClear.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops pending callbacks from touching views or calling finish after the
        // screen is gone, and is done before super.onDestroy().
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
