/*
 * Shows a ranking list. It wraps the list content in a StateLayout, fetches ranked entries for the
 * stored login token through the shared API service, and fills a RankListAdapter on the main
 * thread. A response is accepted only when its status is the string "200"; any other status, or a
 * failed request, goes to onError, which can show a retry screen. The inherited defaultMode field
 * selects between first load (1), refresh (2) and appending (3). Each request's subscription is
 * collected so onDestroy can cancel them together.
 */
package com.calvenix.minsheng.ui.activity.minsheng;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.calvenix.minsheng.model.bean.RankListBean;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.ui.activity.BaseActivity;
import com.calvenix.minsheng.ui.adapter.minsheng.RankListAdapter;
import com.calvenix.minsheng.view.AutoLoadRecyclerView;
import com.calvenix.minsheng.view.StateLayout;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RankListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.rank_list_rv)
    AutoLoadRecyclerView mRankListRv;
    @BindView(R.id.rank_list_refresh)
    SwipeRefreshLayout mRankListRefresh;
    private RankListAdapter adapter;
    private StateLayout stateLayout;
    private boolean loading = false;
    /**
     * Read once in initViews from shared preferences, empty when none is stored, and reused by
     * refresh and retry.
     */
    private String token;
    /**
     * Holds every rank request so onDestroy can cancel them in one call; in RxJava 1, anything
     * added after unsubscribe is unsubscribed at once.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setLightMode(this);
        initViews();
    }

    private void initViews() {
        // Inflated with no parent so the StateLayout can own it, and hidden while the StateLayout
        // shows its loading state.
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_rank_list, null, false);
        inflate.setVisibility(View.GONE);
        // Mode 1 marks the first load, so a response replaces the adapter rows and an error shows
        // the full-screen error page.
        defaultMode = 1;

        stateLayout = new StateLayout(this);
        stateLayout.showLoading();
        stateLayout.setNormalView(inflate);
        setContentView(stateLayout);
        // Binds with the StateLayout as search root because the content was added through it
        // rather than by a layout id; it must follow setNormalView, or the required views are not
        // found and binding throws.
        ButterKnife.bind(this, stateLayout);

        commomIvTitle.setText("排行榜");
        // Replaces the debounced listener that binding just attached for onViewClicked; both paths
        // end in finish().
        commomIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mRankListRefresh.setColorSchemeResources(R.color.theme);
        mRankListRefresh.setOnRefreshListener(this);

        token = SpUtils.getString(this, Constants.TOKEN_KEY, "");
        // The request starts before the adapter is set, but results arrive through the main
        // thread's queue, so they are handled only after initViews returns.
        loadRankList(token, pageNumber + "");
        mRankListRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RankListAdapter(this);
        mRankListRv.setAdapter(adapter);
    }

    /**
     * Wired by RankListActivity_ViewBinding to the back and title views; only the back id does
     * anything.
     */
    @OnClick({R.id.commom_iv_back, R.id.commom_iv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 排行榜
     */
    private void loadRankList(final String token, String page) {
        if (defaultMode == 1) {

        }
        if (DeviceUtils.isTablet(RmyhApplication.getAppContext())) {

        }
        // Network work runs on the io scheduler; from observeOn on, the flatMap and the subscriber
        // run on the main thread, so they may touch views.
        subscriptions.add(ApiClient.getInstance().getService()
                .getCourseCharts(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<List<RankListBean>>, Observable<List<RankListBean>>>() {
                    @Override
                    public Observable<List<RankListBean>> call(TopResponse<List<RankListBean>> listTopResponse) {
                        return checkResponse(listTopResponse);
                    }

                    private Observable<List<RankListBean>> checkResponse(TopResponse<List<RankListBean>> response) {

                        // Only the exact string "200" passes; otherwise the server's info text
                        // becomes the error message that onError may toast.
                        if ("200".equals(response.getStatus())) {
                            return Observable.just(response.getData());
                        } else {
                            return Observable.error(new Throwable(response.getInfo()));
                        }
                    }
                })
                .subscribe(new Subscriber<List<RankListBean>>() {

                    // Stops the refresh spinner and shows the content first, then branches: an
                    // empty list leaves the adapter untouched and in mode 3 only ends the
                    // load-more state, while a non-empty list replaces the rows in modes 1 and 2
                    // and is appended in mode 3.
                    private void showRankList(List<RankListBean> rankList) {
                        mRankListRefresh.setRefreshing(false);
                        stateLayout.showNormal();

                        if (rankList.size() == 0) {
                            if (defaultMode == 1 || defaultMode == 2) {
                            } else {
                                mRankListRv.setLoading(false);
                            }
                        } else {
                            stateLayout.showNormal();
                            if (defaultMode == 1 || defaultMode == 2) {
                                mRankListRefresh.setRefreshing(false);
                                adapter.setRankList(rankList);
                            } else if (defaultMode == 3) {
                                adapter.addRankList(rankList);
                            }
                        }
                    }
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message is toasted only when a network is available; offline
                        // failures show just the error page, or nothing in mode 3.
                        if (NetworkUtils.isNetworkAvailable(RmyhApplication.getAppContext())) {
                            ToastUtils.show(e.getMessage());
                        }

                        mRankListRefresh.setRefreshing(false);
                        loading = false;

                        // Only a first load or refresh switches to the error page; in mode 3 the
                        // rows already shown stay.
                        if (defaultMode == 1 || defaultMode == 2) {
                            stateLayout.showError();
                            stateLayout.setOnRetryListener(new StateLayout.OnRetryListener() {
                                @Override
                                public void onRetry() {
                                    // Retry uses the current pageNumber, which a refresh sets to
                                    // 1.
                                    loadRankList(token,pageNumber+"");
                                    // The response cannot arrive before this line runs because it
                                    // is delivered through the main thread, so loading is not
                                    // shown over fresh content.
                                    stateLayout.showLoading();
                                }
                            });
                        }
                    }
                    @Override
                    public void onNext(List<RankListBean> rankListBeen) {

                        showRankList(rankListBeen);
                    }
                }));
    }

    @Override
    public void onRefresh() {
        // Mode 2 with page 1, so the response replaces the rows rather than appending them.
        loading = false;
        defaultMode = 2;
        pageNumber = 1;
        loadRankList(token,pageNumber+"");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so a late response cannot touch the views of a destroyed
        // activity.
        subscriptions.unsubscribe();
    }
}
