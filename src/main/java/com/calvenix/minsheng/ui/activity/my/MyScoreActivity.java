/*
 * Shows a credit total and its per-row breakdown, fetched for the stored token each time the
 * screen opens. onCreate builds the layout inside a StateLayout showing loading, then loadScore
 * runs the request off the main thread. A success goes to showScore, which sums the rows and fills
 * the text views; a failure swaps in an error panel whose click retries. Tapping a row with a
 * nonzero value opens MyScoreTab1Activity with two string codes for that row, and onDestroy
 * cancels pending requests.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.calvenix.minsheng.model.bean.MyScore;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.ui.activity.BaseActivity;
import com.calvenix.minsheng.view.StateLayout;

import java.math.BigDecimal;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyScoreActivity extends BaseActivity {


    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.myscore_tv_new)
    TextView myscoreTvNew;
    @BindView(R.id.myscore_tv1)
    TextView myscoreTv1;
    @BindView(R.id.myscore_rl1)
    RelativeLayout myscoreRl1;
    @BindView(R.id.myscore_tv2)
    TextView myscoreTv2;
    @BindView(R.id.myscore_rl2)
    RelativeLayout myscoreRl2;
    @BindView(R.id.myscore_tv3)
    TextView myscoreTv3;
    @BindView(R.id.myscore_rl3)
    RelativeLayout myscoreRl3;
    @BindView(R.id.myscore_tv4)
    TextView myscoreTv4;
    @BindView(R.id.myscore_rl4)
    RelativeLayout myscoreRl4;
    @BindView(R.id.myscore_tv5)
    TextView myscoreTv5;
    @BindView(R.id.myscore_rl5)
    RelativeLayout myscoreRl5;
    @BindView(R.id.myscore_tv6)
    TextView myscoreTv6;
    @BindView(R.id.myscore_rl6)
    RelativeLayout myscoreRl6;
    @BindView(R.id.myscore_tv7)
    TextView myscoreTv7;
    @BindView(R.id.myscore_rl7)
    RelativeLayout myscoreRl7;
    @BindView(R.id.myscore_tv8)
    TextView myscoreTv8;
    @BindView(R.id.myscore_rl8)
    RelativeLayout myscoreRl8;
    @BindView(R.id.nullContent)
    ImageView nullContent;
    @BindView(R.id.nullContenttext)
    TextView nullContenttext;
    @BindView(R.id.common_default)
    RelativeLayout commonDefault;
    @BindView(R.id.normal_state)
    LinearLayout normalState;

    /**
     * Wraps the inflated layout and switches between its loading state and the normal view; it,
     * not the layout itself, becomes the activity's content.
     */
    private StateLayout stateLayout;
    /**
     * The total-score label, looked up by id in onCreate rather than bound by ButterKnife.
     */
    private TextView scoreText;
    /**
     * Read once in onCreate and reused by every request, including retries.
     */
    private String token;
    /** The score requests, unsubscribed when the screen is destroyed. */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Inflated without a parent so it can be handed to stateLayout later instead of being set
        // as the content directly.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_myscore, null, false);
        StatusBarUtils.setStatusBar(this);
        // Binds the annotated fields against the inflated view, because that view is not yet the
        // activity's content at this point.
        ButterKnife.bind(this, view);
        view.setVisibility(View.GONE);
        stateLayout = new StateLayout(this);
        // Loading stays visible until showScore or onError calls showNormal.
        stateLayout.showLoading();
        scoreText = (TextView) view.findViewById(R.id.myscore_lv_score);
        commomIvTitle.setText("我的学分");
        token = SpUtils.getString(this, Constants.TOKEN, "");
        // Results arrive on the main thread only after onCreate returns, so setNormalView and
        // setContentView below always run before showScore or onError touch the views.
        loadScore();
        stateLayout.setNormalView(view);
        setContentView(stateLayout);
    }

    private void loadScore() {
        // Each call adds a fresh subscription to the composite, so retries accumulate there until
        // onDestroy cancels them together.
        subscriptions.add(ApiClient.getInstance().getService().getMyScore(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<MyScore>, Observable<MyScore>>() {
                    @Override
                    public Observable<MyScore> call(TopResponse<MyScore> response) {
                        // A response counts as success only when its status is the string 200; any
                        // other status becomes an error carrying the server's info text, so
                        // onError handles it the same way as a network failure.
                        if ("200".equals(response.getStatus())) {
                            return Observable.just(response.getData());
                        }
                        else {
                            return Observable.error(new Throwable(response.getInfo()));
                        }
                    }
                })
                .subscribe(new Subscriber<MyScore>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both failure kinds land here; the server or exception message is shown
                        // only while a network is available, otherwise a fixed no-network toast
                        // replaces it.
                        if (NetworkUtils.isNetworkAvailable(MyScoreActivity.this)) {
                            ToastUtils.show(e.getMessage());
                        } else {
                            ToastUtils.show("网络不可用，请检查网络！");
                        }
                        // Swaps the score rows for the error panel inside the normal view, so
                        // showNormal then reveals the panel rather than the data.
                        normalState.setVisibility(View.GONE);
                        commonDefault.setVisibility(View.VISIBLE);
                        stateLayout.showNormal();
                        nullContent.setImageResource(R.mipmap.picsad);
                        nullContenttext.setText("网络出错了，点击刷新");
                        // The listener is set again on every failure, replacing the earlier one,
                        // so one tap starts one new request.
                        commonDefault.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // 点击刷新
                                loadScore();
                                // Runs after the request starts, but the result is handled later
                                // on the main thread, so the loading state is in place before
                                // showScore or onError replaces it.
                                stateLayout.showLoading();
                            }
                        });
                    }

                    @Override
                    public void onNext(MyScore myScore) {
                        showScore(myScore);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still running before the activity goes away, so no callback touches
        // the views of a destroyed screen.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    private void showScore(MyScore myScore) {
        // Undoes the swap made by onError, which matters when this result comes from a retry.
        commonDefault.setVisibility(View.GONE);
        normalState.setVisibility(View.VISIBLE);
        //计算学分
        double yi = myScore.getGroup1().getScore1();
        double er = myScore.getGroup1().getScore2();
        double san = myScore.getGroup1().getScore3();
        double si = myScore.getGroup2().getScore4();
        double wu = myScore.getGroup2().getScore5();
        double liu = myScore.getGroup3().getScore6();
        double qi = myScore.getGroup3().getScore7();
        double ba_ = myScore.getExtraScore();

        // The group sums, like the sums across groups, go through BigDecimal.
        double total1 = BigDecimal.valueOf(yi).add(BigDecimal.valueOf(er)).add(BigDecimal.valueOf(san)).doubleValue();
        double total2 = BigDecimal.valueOf(si).add(BigDecimal.valueOf(wu)).doubleValue();
        double total3 = BigDecimal.valueOf(liu).add(BigDecimal.valueOf(qi)).doubleValue();
        //用 BigDecimal 相加，避免浮点误差
        BigDecimal b1 = new BigDecimal(Double.toString(total1));
        BigDecimal b2 = new BigDecimal(Double.toString(total2));
        BigDecimal b3 = new BigDecimal(Double.toString(total3));
        BigDecimal b4 = new BigDecimal(Double.toString(ba_));
        // Worked example: rows 1.5, 2.0 and 0.5 give total1 4.0; 1.0 and 0.5 give 1.5; 0.1 and 0.2
        // give exactly 0.3, where plain double addition gives 0.30000000000000004. With extra 1.0,
        // newtotal1 is 5.5, newtotal2 is 1.3 and totalscore is 6.8.
        double newtotal1 = b1.add(b2).doubleValue();
        double newtotal2 = b3.add(b4).doubleValue();
        double totalscore = new BigDecimal(Double.toString(newtotal1)).add(new BigDecimal(Double.toString(newtotal2))).doubleValue();

        // Concatenation formats through Double.toString, so a zero reads 0.0 and whole values keep
        // a trailing .0; onClick compares against that exact 0.0 text.
        scoreText.setText(totalscore + "");
        myscoreTvNew.setText(total1 + "");
        myscoreTv1.setText(yi + "");
        myscoreTv2.setText(er + "");
        myscoreTv3.setText(san + "");
        myscoreTv4.setText(si + "");
        myscoreTv5.setText(wu + "");
        myscoreTv6.setText(liu + "");
        myscoreTv7.setText(qi + "");
        myscoreTv8.setText(myScore.getExtraScore() + "");
        stateLayout.showNormal();
    }

    @OnClick({R.id.myscore_rl1, R.id.myscore_rl2, R.id.myscore_rl3, R.id.myscore_rl4, R.id.myscore_rl5, R.id.myscore_rl6, R.id.myscore_rl7, R.id.myscore_rl8, R.id.commom_iv_back})
    public void onClick(View view) {
        // Each row opens the detail screen only when its shown value is not the text 0.0; the back
        // arrow just closes this screen.
        switch (view.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
            // The first code follows the group the row's score comes from: 1 for rows one to
            // three, 2 for four and five, 3 for six and seven.
            case R.id.myscore_rl1:
                if (!myscoreTv1.getText().toString().equals("0.0")) {
                    openTab(view.getContext(), MyScoreTab1Activity.class, "1", "1");
                }
                break;
            case R.id.myscore_rl2:
                if (!myscoreTv2.getText().toString().equals("0.0")) {
                    openTab(view.getContext(), MyScoreTab1Activity.class, "1", "2");
                }
                break;
            case R.id.myscore_rl3:
                if (!myscoreTv3.getText().toString().equals("0.0")) {
                    openTab(view.getContext(), MyScoreTab1Activity.class, "1", "3");
                }
                break;
            case R.id.myscore_rl4:
                if (!myscoreTv4.getText().toString().equals("0.0")) {
                    openTab(view.getContext(), MyScoreTab1Activity.class, "2", "4");
                }
                break;
            case R.id.myscore_rl5:
                if (!myscoreTv5.getText().toString().equals("0.0")) {
                    openTab(view.getContext(), MyScoreTab1Activity.class, "2", "5");
                }
                break;
            case R.id.myscore_rl6:
                if (!myscoreTv6.getText().toString().equals("0.0")) {
                    openTab(view.getContext(), MyScoreTab1Activity.class, "3", "6");
                }
                break;
            case R.id.myscore_rl7:
                if (!myscoreTv7.getText().toString().equals("0.0")) {
                    openTab(view.getContext(), MyScoreTab1Activity.class, "3", "7");
                }
                break;
            // The extra-score row sends type 4 with second type 0, whereas every other row sends
            // its own row number as the second type.
            case R.id.myscore_rl8:
                if (!myscoreTv8.getText().toString().equals("0.0")) {
                    openTab(view.getContext(), MyScoreTab1Activity.class, "4", "0");
                }
                break;
        }
    }


    /**
     * Passes both codes as string extras named creditType and cSecondType; the parameter's type
     * limits the target to MyScoreTab1Activity.
     */
    private void openTab(Context context, Class<MyScoreTab1Activity> myScoreTab1ActivityClass, String type, String cSecondType) {
        Intent intent = new Intent(context, myScoreTab1ActivityClass);
        intent.putExtra("creditType", type);
        intent.putExtra("cSecondType", cSecondType);
        context.startActivity(intent);
    }
}
