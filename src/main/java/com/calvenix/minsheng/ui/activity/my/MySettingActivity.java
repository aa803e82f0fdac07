/*
 * Settings screen: it shows the cache size and a version line, keeps a switch in step with a
 * stored "isselect" flag, clears the cache, opens the about screen and logs the user out. onCreate
 * binds the views through ButterKnife before touching any of them, then fills them. onResume
 * re-reads the flag each time the screen comes back, so the switch matches what is stored. Logout
 * empties three local tables and sends the stored token to the server on an IO thread. Only when
 * the server answers with status "200" does it wipe the stored user fields and move to the login
 * screen.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.AppUtils;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.CacheUtils;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.ui.activity.BaseActivity;
import com.calvenix.minsheng.ui.activity.login.LoginActivity;
import com.suke.widget.SwitchButton;

import java.io.File;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;

public class MySettingActivity extends BaseActivity {


    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.tx_version)
    TextView tx_version;
    @BindView(R.id.mysetting_sd)
    TextView mysettingSd;
    @BindView(R.id.item1)
    RelativeLayout item1;
    @BindView(R.id.mysetting_button)
    SwitchButton mysettingButton;
    @BindView(R.id.item2)
    RelativeLayout item2;
    @BindView(R.id.mysetting_aboutMe)
    RelativeLayout mysettingAboutMe;
    @BindView(R.id.mysetting_exit)
    Button mysettingExit;
    private File cacheDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysetting);

        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setLightMode(this);

        // Must come after setContentView, since it looks the annotated views up in the layout just
        // set; every view field is null before this call.
        ButterKnife.bind(this);

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yanxun";
        cacheDir = new File(path);
        //统计 yanxun 目录下文件的总大小
        long blockSize = 0;
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                long length = files[i].length();
                blockSize = blockSize + length;
            }
        }
        Formatter.formatFileSize(this, blockSize);
        // The size text comes from CacheUtils for the application context; if reading it throws,
        // the label falls back to "0.00B" and the screen still opens.
        try {
            mysettingSd.setText(CacheUtils.getTotalCacheSize(RmyhApplication.getAppContext()));
        } catch (Exception e) {
            e.printStackTrace();
            mysettingSd.setText("0.00B");
        }

        // The switch state is stored as the string "1" when on and "0" when off under the key
        // "isselect"; onResume reads it back.
        mysettingButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    SpUtils.putString(MySettingActivity.this, "isselect", "1");
                } else {
                    SpUtils.putString(MySettingActivity.this, "isselect", "0");
                }
            }
        });
        commomIvTitle.setText("设置");
        // versionname defaults to the empty string, so with nothing stored the line reads "最新版本
        // /当前版本 " followed by the running app's version name.
        String versionname = SpUtils.getString(this, "versionname", "");
        tx_version.setText("最新版本 "+versionname+"/当前版本 "+ AppUtils.getVersionName());
    }

    @Override
    protected void onResume() {
        // A missing key reads as "0", so the switch starts off until the user turns it on; any
        // stored value other than "1" also counts as off.
        if ("1".equals(SpUtils.getString(this, "isselect", "0"))) {
            mysettingButton.setChecked(true);
        } else {
            mysettingButton.setChecked(false);
        }
        super.onResume();
    }

    /**
     * One handler for the five click targets wired by the binding class; each case matches the
     * clicked view's id.
     */
    @OnClick({R.id.commom_iv_back, R.id.item1, R.id.item2, R.id.mysetting_aboutMe, R.id.mysetting_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commom_iv_back:
                this.finish();
                break;
            case R.id.item1:

                // The label is set to "0.00B" directly instead of re-reading the size after
                // clearing.
                mysettingSd.setText("0.00B");
                CacheUtils.clearAllCache(RmyhApplication.getAppContext());

                break;
            case R.id.item2:
                // A tap on the item2 row flips the switch's checked state.
                mysettingButton.toggle();
                break;
            case R.id.mysetting_aboutMe:
                startActivity(new Intent(this, MyAboutActivity.class));
                break;
            case R.id.mysetting_exit:

                // The VideoFinish, Video and Homework tables are emptied before the logout
                // request is sent, so they stay empty even if the request fails.
                RmyhApplication.getInstance().getDaoSession().getVideoFinishDao().deleteAll();
                RmyhApplication.getInstance().getDaoSession().getVideoDao().deleteAll();
                RmyhApplication.getInstance().getDaoSession().getHomeworkDao().deleteAll();

                // With no stored token, the empty string is sent as the logout argument.
                String value = SpUtils.getString(MySettingActivity.this, Constants.TOKEN, "");
                // The request runs on an IO thread, while the status check and the subscriber run
                // on the main thread. This lets onNext and onError touch views and start
                // activities.
                ApiClient.getInstance().getService().logout(value)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        // 状态码为 200 时取出数据，否则转为错误
                        .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                            @Override
                            public Observable<Object> call(TopResponse<Object> response) {
                                // For example, a response with status "500" and info "expired"
                                // becomes an error whose message is "expired", so it reaches
                                // onError and not onNext. The status is compared as a string.
                                return "200".equals(response.getStatus()) ? Observable.just(response.getData()) : Observable.error(new Throwable(response.getInfo()));
                            }
                        })
                        .subscribe(new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The server or transport error message is shown only while a
                                // network is available; otherwise a fixed no-network message is
                                // shown. The stored token and user fields stay as they are, and
                                // the screen remains open.
                                if (NetworkUtils.isNetworkAvailable(MySettingActivity.this)) {
                                    ToastUtils.show(e.getMessage());
                                } else {
                                    ToastUtils.show("网络不可用，请检查网络！");
                                }
                            }

                            @Override
                            public void onNext(Object value) {
                                // Twelve stored keys are overwritten with the empty string rather
                                // than removed, so any later read gets "" instead of the previous
                                // user's value.
                                SpUtils.putString(MySettingActivity.this, Constants.TOKEN, "");
                                SpUtils.putString(MySettingActivity.this, "photo", "");
                                SpUtils.putString(MySettingActivity.this, "realname", "");
                                SpUtils.putString(MySettingActivity.this, "username", "");
                                SpUtils.putString(MySettingActivity.this, "isuser", "");
                                SpUtils.putString(MySettingActivity.this, "isyx", "");
                                SpUtils.putString(MySettingActivity.this, Constants.STUDENT_ID, "");
                                SpUtils.putString(MySettingActivity.this, Constants.COURSE_ID, "");
                                SpUtils.putString(MySettingActivity.this, "title", "");
                                SpUtils.putString(MySettingActivity.this, "videofrom", "");
                                SpUtils.putString(MySettingActivity.this, "videocourseid", "");
                                SpUtils.putString(MySettingActivity.this, Constants.USER_INFO, "");
                                /**
                                 * 清除token,跳转到登录页面
                                 */
                                ToastUtils.show("退出成功");
                                // An implicit broadcast with action "exit_app" lets any receivers
                                // registered for it react to the logout. It is sent before the
                                // login screen starts and this screen finishes.
                                Intent intent5 = new Intent();
                                intent5.setAction("exit_app");
                                sendBroadcast(intent5);
                                Intent intent = new Intent(MySettingActivity.this, LoginActivity.class);
                                startActivity(intent);

                                finish();
                            }
                        });
                break;

        }
    }
}
