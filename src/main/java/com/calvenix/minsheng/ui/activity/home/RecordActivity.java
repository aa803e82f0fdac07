/*
 * Shows the signed-in user's study record. onCreate binds the layout and starts loadRecord, which
 * fetches the archive with the stored token on an io thread and switches to the main thread before
 * unwrapping the response. A response with status "200" yields its data, which showRecord writes
 * into the bound text views; any other status becomes an error carrying the response info. A
 * non-cancelable progress dialog covers the request, and onDestroy unsubscribes and drops it.
 */
package com.calvenix.minsheng.ui.activity.home;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.model.bean.RecordBean;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.zhy.autolayout.AutoLayoutActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Func1;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class RecordActivity extends AutoLayoutActivity {

    @BindView(R.id.back)
    View back;
    @BindView(R.id.record_user_info_icon)
    ImageView recordUserInfoIcon;
    @BindView(R.id.record_user_info_name)
    TextView recordUserInfoName;
    @BindView(R.id.record_user_info_username)
    TextView recordUserInfoUsername;
    @BindView(R.id.record_user_info_school)
    TextView recordUserInfoSchool;
    @BindView(R.id.ts_zhuangtai)
    TextView tsZhuangtai;
    @BindView(R.id.ts_dabaio)
    TextView tsDabaio;
    @BindView(R.id.ts_yiwancheng)
    TextView tsYiwancheng;
    @BindView(R.id.ts_weiwancheng)
    TextView tsWeiwancheng;
    @BindView(R.id.zt_zhuangtai)
    TextView ztZhuangtai;
    @BindView(R.id.zt_dabaio)
    TextView ztDabaio;
    @BindView(R.id.zt_yiwancheng)
    TextView ztYiwancheng;
    @BindView(R.id.zt_weiwancheng)
    TextView ztWeiwancheng;
    @BindView(R.id.zuoye_zhuangtai)
    TextView zuoyeZhuangtai;
    @BindView(R.id.zhuanye_kecheng_zhuangtai)
    TextView zhuanyeKechengZhuangtai;
    @BindView(R.id.zhuangtai)
    TextView zhuangtai;
    @BindView(R.id.record_user_info)
    RelativeLayout recordUserInfo;
    @BindView(R.id.activity_record)
    RelativeLayout activityRecord;
    @BindView(R.id.record_tongshi_layout)
    LinearLayout recordTongshiLayout;
    @BindView(R.id.record_zhuanti_layout)
    LinearLayout recordZhuantiLayout;
    @BindView(R.id.record_homework_layout)
    RelativeLayout recordHomeworkLayout;
    @BindView(R.id.kaihe_top)
    LinearLayout kaiheTop;
    @BindView(R.id.record_zhuanye_layout)
    RelativeLayout recordZhuanyeLayout;

    /**
     * Shared by loadRecord, the subscriber callbacks and onDestroy; onDestroy nulls it, which is
     * why every callback checks for null before cancelling.
     */
    private ProgressDialog progressDialog;
    /**
     * Kept only so onDestroy can unsubscribe a request that is still running.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        // Must follow setContentView, because the views are looked up in the inflated layout, and
        // precede loadRecord, whose callbacks write into the bound fields.
        ButterKnife.bind(this);

        loadRecord();
        //获取屏幕
        DisplayMetrics dm = this.getResources().getDisplayMetrics();

        Log.e("size", "onCreate: " + dm.widthPixels + "*" + dm.heightPixels);

    }

    private void loadRecord() {
        progressDialog = new ProgressDialog(this);
        // The user cannot dismiss it; only a callback or onDestroy closes it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在加载，请稍后...");
        progressDialog.show();
        // observeOn is placed before flatMap, so the status check below and every subscriber
        // callback run on the main thread.
        subscription = ApiClient.getInstance().getService().getArchive(SpUtils.getString(this, Constants.TOKEN, ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return unwrapResponse((TopResponse) o);
                    }

                    public Observable<RecordBean> unwrapResponse(TopResponse<RecordBean> response) {
                        // For example, status "200" emits the data once and then completes,
                        // reaching onNext; status "500" emits an error whose message is the
                        // response info, reaching onError. An error message is never shown as is,
                        // since onError shows a fixed toast.
                        return "200".equals(response.getStatus()) ? Observable.just(response.getData()) : Observable.error(new Throwable(response.getInfo()));
                    }
                }).subscribe(new Subscriber() {
            @Override
            public void onNext(Object o) {
                showRecord((RecordBean) o);
            }

            @Override
            public void onCompleted() {
                // The null check guards the field that onDestroy clears; onDestroy also
                // unsubscribes, so no callback arrives after it.
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show("加载失败");
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }

            // Reveals the root layout, then fills the header from the stored realname and username
            // plus the nursery from the record, then each course section.
            public void showRecord(RecordBean record) {
                activityRecord.setVisibility(View.VISIBLE);
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                recordUserInfoName.setText(SpUtils.getString(RecordActivity.this, "realname", ""));
                recordUserInfoUsername.setText("账号：" + SpUtils.getString(RecordActivity.this, "username", ""));
                recordUserInfoSchool.setText("幼儿园：" + record.getNursery());
                //通识
                if (record.getCStudyNeed().equals("0")) {
                    tsWeiwancheng.setVisibility(View.GONE);
                } else {
                    tsWeiwancheng.setVisibility(View.VISIBLE);
                }
                //专题
                if (record.getZStudyNeed().equals("0")) {
                    ztWeiwancheng.setVisibility(View.GONE);
                    ztZhuangtai.setText("已达标");
                } else {
                    ztWeiwancheng.setVisibility(View.VISIBLE);
                }

                // Only the exact string "1" counts as met; any other value shows 未达标.
                if (record.getFinish().equals("1")) {
                    zhuangtai.setText("已达标");
                } else {
                    zhuangtai.setText("未达标");
                }
                //通识课程
                if (record.getCStudy().equals("2")) {
                    tsWeiwancheng.setVisibility(View.GONE);
                    tsZhuangtai.setText("已达标");
                } else {
                    tsZhuangtai.setText("未达标");
                    tsWeiwancheng.setVisibility(View.VISIBLE);
                }
                // With need "30", done "12" and remaining "18" the three lines read "30学时达标",
                // "已完成12学时" and "未完成18学时".
                tsDabaio.setText(record.getCStudyNeed() + "学时达标");
                tsYiwancheng.setText("已完成" + record.getCStudyTime() + "学时");
                tsWeiwancheng.setText("未完成" + record.getCStudyTimeN() + "学时");

                //专题课程
                if (record.getZStudy().equals("2")) {
                    ztZhuangtai.setText("已达标");
                    ztWeiwancheng.setVisibility(View.GONE);
                } else {
                    ztZhuangtai.setText("未达标");
                    ztWeiwancheng.setVisibility(View.VISIBLE);
                }
                ztDabaio.setText(record.getZStudyNeed() + "学时达标");
                ztYiwancheng.setText("已完成" + record.getZStudyTime() + "学时");
                ztWeiwancheng.setText("未完成" + record.getZStudyTimeN() + "学时");
                //作业练习
                if (record.getTask().equals("1")){
                    zuoyeZhuangtai.setText("未达标");
                }else {
                    zuoyeZhuangtai.setText("已达标");
                }
                //专业课程
                if (record.getQuestion().equals("1")){
                    zhuanyeKechengZhuangtai.setText("未达标");
                }else {
                    zhuanyeKechengZhuangtai.setText("已达标");
                }

            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            // Stops further callbacks, so none of them touches the views of a destroyed activity.
            subscription.unsubscribe();
        }
        if (progressDialog != null) {
            progressDialog.cancel();
            // Nulling it makes the null checks in the callbacks skip the dialog.
            progressDialog = null;
        }
    }
}
