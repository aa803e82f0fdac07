/*
 * Shows a user's credit records in a list and lets the user narrow them by academic year from a
 * drop-down popup. onCreate reads the stored token and the credit type and second type passed in
 * the Intent. loadScores then fetches the records off the main thread, extractInfo turns a
 * non-"200" status into an error, and showScores fills the RecyclerView. A StateLayout wraps the
 * inflated layout and switches between loading, error and normal views as the request proceeds.
 * The year popup works on the loaded scoreList: picking a year hands it to the adapter, while the
 * first row fetches everything again.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.bean.MyScoreList;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.ui.activity.BaseActivity;
import com.calvenix.minsheng.ui.adapter.my.MyScoreTab1Adapter;
import com.calvenix.minsheng.view.StateLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;

/**
 * 我的学分
 */
public class MyScoreTab1Activity extends BaseActivity {

    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.commom_tv_select)
    ImageView commomIvSelect;

    private PopupWindow popupWindow;
    private YearFilterAdapter yearAdapter;
    private String userId;
    private StateLayout stateLayout;
    /**
     * Holds the last list received from the server; the year filter reads it, so showScores must
     * have filled it before a year is picked.
     */
    public List<MyScoreList> scoreList = new ArrayList<>();
    /**
     * Year labels for popup rows 1 to 5; row n shows years[n - 1], so row 1 is "2016".
     */
    private static String[] years = {"2016", "2017", "2018", "2019", "2020"};
    private MyScoreTab1Adapter scoreAdapter;
    private String creditType;
    private String cSecondType;
    private RelativeLayout commonLayout;
    @BindView(R.id.myscoretab1_rv_tab1)
    RecyclerView myscoretab1RvTab1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so it can be placed inside the StateLayout later instead of
        // being set as content directly.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_myscoretab1,null,false);
        StatusBarUtils.setStatusBar(this);
        // Views are bound from rootView, because it is not yet the activity's content view when
        // bind runs.
        ButterKnife.bind(this,rootView);
        rootView.setVisibility(View.GONE);
        stateLayout = new StateLayout(this);
        // Loading is shown before the request starts; showScores or onError later switch it to
        // normal or error.
        stateLayout.showLoading();

        //标题设置
        commonLayout = (RelativeLayout) rootView.findViewById(R.id.common);
        commomIvTitle.setText("我的学分");
        commomIvSelect.setVisibility(View.VISIBLE);

        // The token falls back to an empty string when none is stored, and is still sent with
        // the request.
        userId = SpUtils.getString(this, Constants.TOKEN, "");

        //传参
        Intent intent = getIntent();
        // Either extra is null when the caller does not supply it; both are passed to getScoreList
        // unchanged.
        creditType = intent.getStringExtra("creditType");
        cSecondType = intent.getStringExtra("cSecondType");

        loadScores();

        stateLayout.setNormalView(rootView);
        setContentView(stateLayout);
    }

    /**
     * Requests the records on the io scheduler and delivers them on the main thread. Each response
     * passes through extractInfo, so only a "200" status reaches onNext; any other status or a
     * failed request ends in onError. Each call creates a new subscription, so a retry issues a
     * fresh request.
     */
    private void loadScores() {
        ApiClient.getInstance().getService()
                .getScoreList(userId, creditType, cSecondType)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new Func1() {
                    @Override
                    public Object call(Object response) {
                        return extractInfo((TopResponse<List<MyScoreList>>) response);
                    }
                })
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // With a network, the error's message is shown, which for a non-"200"
                        // response is the server's info text from extractInfo; without one, a
                        // fixed no-network message is shown.
                        if(NetworkUtils.isNetworkAvailable(MyScoreTab1Activity.this)){
                            ToastUtils.show(e.getMessage());
                        }else {
                            ToastUtils.show("网络不可用，请检查网络！");
                        }
                        stateLayout.showError();
                        // The retry listener is set again on each failure; retrying starts a new
                        // loadScores and puts the layout back into loading.
                        stateLayout.setOnRetryListener(new StateLayout.OnRetryListener() {
                            @Override
                            public void onRetry() {
                                loadScores();
                                stateLayout.showLoading();
                            }
                        });
                    }

                    @Override
                    public void onNext(Object scores) {
                        showScores((List<MyScoreList>) scores);
                    }
                });
    }

    /**
     * Replaces rather than appends, so reloading from the "all years" row keeps each record once.
     * A new adapter is built on every load and given the received list, and the layout is switched
     * to normal.
     */
    private void showScores(List<MyScoreList> scores) {
        // 重新加载时替换旧数据，避免重复
        scoreList.clear();
        scoreList.addAll(scores);
        myscoretab1RvTab1.setLayoutManager(new LinearLayoutManager(this));
        scoreAdapter = new MyScoreTab1Adapter();
        scoreAdapter.setData(scores);
        myscoretab1RvTab1.setAdapter(scoreAdapter);
        stateLayout.showNormal();
    }

    /**
     * Wraps the payload in a one-item Observable when the status is the string "200"; otherwise
     * emits an error whose message is the response's info, which onError then shows.
     */
    private Observable<List<MyScoreList>> extractInfo(TopResponse<List<MyScoreList>> response) {
        if("200".equals(response.getStatus())){
            return Observable.just(response.getData());
        }
        return Observable.error(new Throwable(response.getInfo()));
    }

    @OnClick({R.id.commom_iv_back, R.id.commom_tv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
            case R.id.commom_tv_select:
                showPopup();
                break;
        }
    }

    /**
     * Builds a fresh year list and popup on every tap; popupWindow keeps only the latest one,
     * which the item click listener dismisses.
     */
    private void showPopup() {

        ListView ll_popup = createYearList();
        // Matches the title bar's width, with a fixed height of 760 pixels; the last argument
        // makes the popup focusable.
        popupWindow = new PopupWindow(ll_popup, commonLayout.getWidth(), 760, true);

        popupWindow.setFocusable(true);
        // A background drawable is set so that touches outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //设置popupWindow中lv的进入动画
        ll_popup.setAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_enter));

        // Opens directly below the title bar.
        popupWindow.showAsDropDown(commonLayout);
    }

    /**
     * Feeds the popup six rows: row 0 is the "all years" entry and rows 1 to 5 map onto the five
     * entries of years.
     */
    static class YearFilterAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 6;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = View.inflate(RmyhApplication.getAppContext(), R.layout.popwindow_listview, null);
            }

            TextView tv = (TextView) convertView.findViewById(R.id.popwindow_item);

            // Positions after 0 are offset by one into years; for example position 3 shows
            // years[2], "2018".
            if (position == 0) {
                tv.setText("全部学年");
            } else {
                tv.setText(years[position -1]);
            }
            return convertView;
        }
    }

    /**
     * Handles a popup row tap: the popup is dismissed first, then the same position-to-year offset
     * as YearFilterAdapter chooses the year, so row 2 filters by "2017".
     */
    private AdapterView.OnItemClickListener yearClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            popupWindow.dismiss();
            // Row 0 reloads everything from the server. Any other row passes the loaded scoreList
            // and the matching years entry to the adapter.
            if(position != 0){
                scoreAdapter.filterByYear(scoreList,years[position - 1]);
            }else{
               loadScores();
            }
        }
    };

    private ListView createYearList() {

        ListView ll_popup = new ListView(this);

        ll_popup.setDivider(new ColorDrawable(Color.GRAY));//设置分割线
        ll_popup.setDividerHeight(1);//分割线高度

        yearAdapter = new YearFilterAdapter();
        ll_popup.setAdapter(yearAdapter);
        ll_popup.setOnItemClickListener(yearClickListener);

        return ll_popup;
    }

}
