/*
 * Lists questionnaires fetched from the server and switches a state area among loading, error and
 * empty panels, or shows the list instead. Every onResume calls setupView, which rebuilds the
 * adapter and starts a new request, so coming back to the screen reloads it. loadData requests on
 * an io thread, turns a non-"200" status into an error and handles results on the main thread.
 * Both result callbacks first check unbinder, which onDestroyView nulls. loadState tells apart a
 * first load from a pull-to-refresh, and page is reset to 1 on refresh or retry and increased
 * after each successful response.
 */
package com.calvenix.minsheng.ui.fragment.minsheng;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.DeviceUtils;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.model.bean.QuestListBean;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.ui.adapter.study.CourseListAdapter;
import com.calvenix.minsheng.view.AutoLoadRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class QuestionListFragment extends Fragment {

    @BindView(R.id.assess_page_refresh_layout)
    SwipeRefreshLayout mAssessPageRefreshLayout;
    @BindView(R.id.assess_page_recycler)
    AutoLoadRecyclerView mAssessPageRecycler;

    @BindView(R.id.assess_page_state)
    LinearLayout stateLayout;

    @BindView(R.id.loading11)
    ProgressBar loading11;
    @BindView(R.id.error)
    RelativeLayout error;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.nullContenttext)
    TextView nullContenttext;
    private Unbinder unbinder;
    private CourseListAdapter adapter;
    private LinearLayoutManager layoutManager;
    //置状态
    public int loadState = 0;
    public final int STATE_INITIAL = 1;
    public final int STATE_REFRESH = 2;
    public final int STATE_MORE = 3;
    private int page = 1;
    private String title;
    private String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assess_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The empty panel keeps this text but stays hidden until showEmpty runs.
        nullContenttext.setText("暂无调查问卷");
        empty.setVisibility(android.view.View.GONE);
        Bundle bundle = getArguments();
        // type and title are handed to the adapter in setupView; without arguments both stay null.
        if (bundle != null) {
            type = bundle.getString("type");
            title = bundle.getString("title");
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        setupView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void setupView() {
        // The loader is shown and the list hidden until a response or error arrives.
        showLoading();
        //设置刷新颜色
        mAssessPageRefreshLayout.setColorSchemeResources(R.color.theme);
        // Pull-to-refresh stays disabled until the first response or error re-enables it, so no
        // refresh can start while the initial request is running.
        mAssessPageRefreshLayout.setEnabled(false);
        loadState = STATE_INITIAL;
        mAssessPageRefreshLayout.setOnRefreshListener(refreshListener);
        if (DeviceUtils.isTablet(getActivity())) {
            adapter = new CourseListAdapter(getActivity());
            adapter.setType(type);
            adapter.setTitle(title);
            layoutManager = new LinearLayoutManager(getActivity());
            mAssessPageRecycler.setLayoutManager(layoutManager);
            mAssessPageRecycler.setAdapter(adapter);
        } else {
            adapter = new CourseListAdapter(getActivity());
            adapter.setType(type);
            adapter.setTitle(title);
            layoutManager = new LinearLayoutManager(getActivity());
            mAssessPageRecycler.setLayoutManager(layoutManager);
            mAssessPageRecycler.setAdapter(adapter);
        }
        loadData();
    }

    /**
     * get data from server
     */
    private void loadData() {
        // The token comes from shared preferences and falls back to an empty string. Because
        // observeOn comes before flatMap, the status check below and both subscriber callbacks run
        // on the main thread.
        ApiClient.getInstance().getService().getQuestionList(SpUtils.getString(getActivity(), Constants.USER_TOKEN, ""), "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<List<QuestListBean>>, Observable<List<QuestListBean>>>() {
                    @Override
                    public Observable<List<QuestListBean>> call(TopResponse<List<QuestListBean>> response) {
                        // Only status "200" passes the data on. Any other status becomes an error
                        // carrying the server's info text, which onError shows as a toast when the
                        // network is available.
                        if ("200".equals(response.getStatus())) {
                            return Observable.just(response.getData());
                        } else {
                            return Observable.error(new Throwable(response.getInfo()));
                        }
                    }
                })
                .subscribe(new Subscriber<List<QuestListBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // unbinder is null once onDestroyView has run, so a response that arrives
                        // after the view is gone does not touch the released views.
                        if (unbinder != null) {
                            mAssessPageRefreshLayout.setEnabled(true);
                            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                                ToastUtils.show(e.getMessage());
                            } else {
                                ToastUtils.show("网络不可用，请检查网络！");
                            }
                            mAssessPageRefreshLayout.setRefreshing(false);
                            loading11.setVisibility(android.view.View.GONE);
                            // Only a failed initial load replaces the screen with the error panel
                            // and tap-to-retry. A failed refresh keeps the current list and shows
                            // just the toast.
                            if (loadState == STATE_INITIAL) {
                                showError();
                                // Retry leaves loadState at STATE_INITIAL, so a second failure
                                // brings the error panel back again.
                                stateLayout.setOnClickListener(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View view) {
                                        page = 1;
                                        loadData();
                                        showLoading();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onNext(List<QuestListBean> questionnaires) {
                        if (unbinder != null) {
                            mAssessPageRefreshLayout.setEnabled(true);
                            //过滤已答
                            List<QuestListBean> filtered = new ArrayList<>();
                            for (int i = 0; i < questionnaires.size(); i++) {
                                if (questionnaires.get(i).isIsAnswer()) {
                                    filtered.add(questionnaires.get(i));
                                }
                            }
                            if (filtered.size() == 0) {
                                filtered.addAll(questionnaires);
                            }

                            page += 1;

                            mAssessPageRefreshLayout.setRefreshing(false);
                            mAssessPageRecycler.setLoading(false);
                            loading11.setVisibility(android.view.View.GONE);

                            // New data replaces the adapter contents only for an initial load or a
                            // refresh; for any other loadState the list is discarded, but the
                            // panels below are still updated.
                            if (loadState == STATE_INITIAL || loadState == STATE_REFRESH) {
                                if (DeviceUtils.isTablet(getActivity())) {
                                    adapter.setQuestions(filtered);
                                } else {
                                    adapter.setQuestions(filtered);
                                }
                            }
                            // Because of the fallback above, this is empty only when the server
                            // returned no questionnaires at all.
                            if (filtered.size() == 0) {
                                showEmpty();
                            } else {
                                showContent();
                            }
                        }

                    }
                });
    }

    /**
     * Each of the four show methods sets all five views, so the last one called fully decides the
     * screen; only showContent makes the list visible.
     */
    private void showLoading() {
        stateLayout.setVisibility(android.view.View.VISIBLE);
        loading11.setVisibility(android.view.View.VISIBLE);
        error.setVisibility(android.view.View.GONE);
        empty.setVisibility(android.view.View.GONE);
        mAssessPageRefreshLayout.setVisibility(android.view.View.GONE);
    }

    private void showEmpty() {
        stateLayout.setVisibility(android.view.View.VISIBLE);
        loading11.setVisibility(android.view.View.GONE);
        error.setVisibility(android.view.View.GONE);
        empty.setVisibility(android.view.View.VISIBLE);
        mAssessPageRefreshLayout.setVisibility(android.view.View.GONE);
    }

    private void showError() {
        stateLayout.setVisibility(android.view.View.VISIBLE);
        loading11.setVisibility(android.view.View.GONE);
        error.setVisibility(android.view.View.VISIBLE);
        empty.setVisibility(android.view.View.GONE);
        mAssessPageRefreshLayout.setVisibility(android.view.View.GONE);
    }

    private void showContent() {
        stateLayout.setVisibility(android.view.View.GONE);
        loading11.setVisibility(android.view.View.GONE);
        error.setVisibility(android.view.View.GONE);
        empty.setVisibility(android.view.View.GONE);
        mAssessPageRefreshLayout.setVisibility(android.view.View.VISIBLE);
    }

    /**
     * 下拉刷新事件
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadState = STATE_REFRESH;
            page = 1;
            loadData();
        }
    };
}
