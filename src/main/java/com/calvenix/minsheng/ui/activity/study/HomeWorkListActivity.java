package com.calvenix.minsheng.ui.activity.study;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.DeviceUtils;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.bean.HomeWorkList;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.ui.activity.BaseActivity;
import com.calvenix.minsheng.ui.adapter.study.HomeWorkListAdapter;
import com.calvenix.minsheng.view.AutoLoadRecyclerView;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * Homework list screen. Shows a loading, error or content state over one recycler and reloads the
 * whole list each time it resumes.
 */
public class HomeWorkListActivity extends BaseActivity {
    private int pageIndex = 1;
    private LinearLayoutManager layoutManager;
    private HomeWorkListAdapter adapter;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    // defaultMode: 1 = first load, 2 = pull-to-refresh
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Mode 2 makes a failed refresh keep the current list and only stop the spinner,
            // instead of swapping in the error page.
            defaultMode = 2;
            pageIndex = 1;
            loadData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_list);
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setLightMode(this);
        ButterKnife.bind(this);
    }

    @BindView(R.id.commom_iv_back)
    ImageView mHomeworkBack;
    @BindView(R.id.commom_iv_title)
    TextView mHomeworkTitle;
    @BindView(R.id.activity_homework_recycler)
    AutoLoadRecyclerView mHomeworkRecycler ;
    @BindView(R.id.activity_homework_refresh_layout)
    SwipeRefreshLayout mHomeworkRefreshLayout ;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.error)
    RelativeLayout error;
    @BindView(R.id.loading11)
    ProgressBar loading11;
    @BindView(R.id.activity_homework_state)
    LinearLayout stateLayout;

    @BindView(R.id.activity_homework)LinearLayout activityHomework ;

    /**
     * Runs on every onResume, so each return to the screen goes back to first-load mode, shows the
     * loading state and attaches a new adapter.
     */
    private void registerExitReceiver() {
        mHomeworkTitle.setText("作业");
        showLoading();
        mHomeworkRefreshLayout.setColorSchemeResources(R.color.theme);
        mHomeworkRefreshLayout.setEnabled(true);
        defaultMode = 1;
        mHomeworkRefreshLayout.setOnRefreshListener(refreshListener);
        if (DeviceUtils.isTablet(RmyhApplication.getAppContext())) {
            adapter = new HomeWorkListAdapter(this);
            layoutManager = new LinearLayoutManager(RmyhApplication.getAppContext());
            mHomeworkRecycler.setLayoutManager(layoutManager);
            mHomeworkRecycler.setAdapter(adapter);
        }else {
            adapter = new HomeWorkListAdapter(this);
            layoutManager = new LinearLayoutManager(RmyhApplication.getAppContext());
            mHomeworkRecycler.setLayoutManager(layoutManager);
            mHomeworkRecycler.setAdapter(adapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must come before loadData: the response callbacks read defaultMode and the adapter set
        // up here.
        registerExitReceiver();
        loadData();
    }

    private void loadData() {
        activityHomework.setClickable(false);
        subscriptions.add(ApiClient.getInstance().getService().getTaskList(SpUtils.getString(this, Constants.TOKEN, "")).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).flatMap(new Func1<TopResponse<HomeWorkList>, Observable<HomeWorkList>>() {
            @Override
            public Observable<HomeWorkList> call(TopResponse<HomeWorkList> topResponse) {
                // Only the exact status string "200" counts as success; any other status, null
                // included, becomes an error carrying the server's info text.
                return "200".equals(topResponse.getStatus()) ? Observable.just(topResponse.getData())
                        : Observable.error(new Throwable(topResponse.getInfo()));
            }
        }).subscribe(new Subscriber<HomeWorkList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mHomeworkRefreshLayout.setEnabled(true);
                // With the network up the toast shows the server or exception message; without it
                // a fixed offline notice is shown.
                if (NetworkUtils.isNetworkAvailable(RmyhApplication.getAppContext())) {
                    ToastUtils.show(e.getMessage()) ;
                } else {
                    ToastUtils.show("网络不可用，请检查网络！");
                }
                mHomeworkRefreshLayout.setRefreshing(false);
                loading11.setVisibility(View.GONE);
                // Only a first load swaps in the error page; a failed refresh leaves the list on
                // screen.
                if (defaultMode == 1) {
                    showError();
                    // Tapping the error area retries with defaultMode still 1, so another failure
                    // shows the error page again and sets a new listener.
                    stateLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pageIndex = 1;
                            loadData();
                            showLoading();
                        }
                    });
                }
            }

            @Override
            public void onNext(HomeWorkList homeWorkList) {
                onListLoaded(homeWorkList);
            }

            private void onListLoaded(HomeWorkList homeWorkList) {
                activityHomework.setClickable(false);
                mHomeworkRefreshLayout.setEnabled(true);
                pageIndex++;
                mHomeworkRefreshLayout.setRefreshing(false);
                mHomeworkRecycler.setLoading(false);
                loading11.setVisibility(View.GONE);
                // Other modes skip the adapter update but still hide the state overlay.
                if(defaultMode==1||defaultMode==2){
                    if(DeviceUtils.isTablet(RmyhApplication.getAppContext())){
                        adapter.setHomeWork(homeWorkList);
                    }else{
                        adapter.setHomeWork(homeWorkList);
                    }
                }
                showContent() ;
            }
        }));
    }

    /**
     * These helpers keep the overlay states exclusive: at most one of loading, error and empty is
     * visible, and showContent hides the overlay entirely.
     */
    private void showLoading(){
        stateLayout.setVisibility(View.VISIBLE);
        loading11.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
    }
    private void showError(){
        stateLayout.setVisibility(View.VISIBLE);
        loading11.setVisibility(View.GONE);
        error.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
    }
    private void showContent(){
        stateLayout.setVisibility(View.GONE);
        loading11.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
    }


    @OnClick({R.id.commom_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }
}
