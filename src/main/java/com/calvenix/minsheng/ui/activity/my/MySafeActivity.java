/*
 * Shows the signed-in user's account and security screen. It fetches the bound mobile and email
 * for the username stored in preferences, shows each one or a "please bind" prompt, and sends taps
 * on to the password, phone and email screens. loadContactInfo runs from both onCreate and
 * onResume, so each return to this screen fetches the data again. Every request is added to one
 * CompositeSubscription, which onDestroy unsubscribes. The fetched values are kept in fields so
 * the click handler can pass them on as extras.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.model.bean.ContactInfo;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.ui.activity.BaseActivity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MySafeActivity extends BaseActivity {
    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;//返回箭头
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;//标题
    @BindView(R.id.item1)
    RelativeLayout item1;//密码修改
    @BindView(R.id.mysafe_phone)
    TextView mysafePhone;//手机
    @BindView(R.id.item2)
    RelativeLayout item2;//手机
    @BindView(R.id.mysafe_mail)
    TextView mysafeMail;//邮箱
    @BindView(R.id.item3)
    RelativeLayout item3;//邮箱
    /**
     * Last mobile and email from the contact response, stored as received (including "***"). They
     * stay null until the first onNext runs, and a tap before then forwards null.
     */
    private String mobile;
    private String email;
    /** The contact requests, unsubscribed when the screen is destroyed. */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysafe);
        StatusBarUtils.setStatusBar(this);
        ButterKnife.bind(this);

        commomIvTitle.setText("账号与安全");
        // Android calls onResume right after onCreate, so the first launch sends this request
        // twice.
        loadContactInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadContactInfo();
    }

    private void loadContactInfo() {
        // Read with the literal key "username", with an empty string as the default when nothing
        // is stored.
        String user = SpUtils.getString(this, "username", "");
        subscriptions.add(ApiClient.getInstance().getService().getContact(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<ContactInfo>, Observable<ContactInfo>>() {
                    @Override
                    public Observable<ContactInfo> call(TopResponse<ContactInfo> contactInfoTopResponse) {
                        if ("200".equals(contactInfoTopResponse.getStatus())) {
                            return Observable.just(contactInfoTopResponse.getData());
                        } else {
                            return Observable.error(new Throwable(contactInfoTopResponse.getInfo()));
                        }
                    }
                })
                .subscribe(new Subscriber<ContactInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // With a network connection the error's own message is shown (the server
                        // info or the exception text). Without one, a generic "network
                        // unavailable" toast is shown instead.
                        if (NetworkUtils.isNetworkAvailable(MySafeActivity.this)) {
                            ToastUtils.show(e.getMessage());
                        } else {
                            ToastUtils.show("网络不可用，请检查网络！");
                        }
                    }

                    @Override
                    public void onNext(ContactInfo info) {
                        mobile = info.getMobile();
                        email = info.getEmail();
                        // "***" is treated as "not bound": the label shows the bind prompt, but
                        // the field keeps "***", and that is what the next screen receives.
                        if ("***".equals(mobile)) {
                            mysafePhone.setText("请绑定");
                        } else {
                            mysafePhone.setText(mobile);
                        }
                        if ("***".equals(email)) {
                            mysafeMail.setText("请绑定");
                        } else {
                            mysafeMail.setText(email);
                        }
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a response that arrives late from running onNext or onError after
        // the activity is destroyed.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /**
     * One handler serves four views and dispatches on the view id. Password change gets no extras,
     * while the phone and email screens receive the last fetched value.
     */
    @OnClick({R.id.item1, R.id.item2, R.id.commom_iv_back, R.id.item3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item1://密码修改
                startActivity(new Intent(this,MySafePwdActivity.class));
                break;
            case R.id.item2://手机
                Intent intent = new Intent(this, MySafePhoneActivity.class);
                intent.putExtra("phone", mobile);
                startActivity(intent);
                break;
            case R.id.item3://邮箱
                Intent intent1 = new Intent(this, MySafeMailActivity.class);
                intent1.putExtra("email", email);
                startActivity(intent1);
                break;
            case R.id.commom_iv_back://返回箭头
                finish();
                break;
        }
    }
}
