/*
 * Shows the question sets fetched with the stored token, with loading, error and content states
 * plus pull-to-refresh. Each time the screen resumes it rebuilds the list adapter and requests the
 * sets again, so returning from a quiz shows fresh data. The inherited defaultMode field marks a
 * request as a first load (1) or a pull refresh (2), and only a failed first load swaps to the
 * error screen with tap-to-retry. The response keeps only sets whose answered flag is true,
 * falling back to all sets when none are.
 */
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
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.bean.QuestListBean;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.ui.activity.BaseActivity;
import com.calvenix.minsheng.ui.adapter.study.CourseListAdapter;
import com.calvenix.minsheng.view.AutoLoadRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Func1;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CourseListActivity extends BaseActivity {
    @BindView(R.id.commom_iv_back)
    ImageView mCourseListBack;
    @BindView(R.id.commom_iv_title)
    TextView mCourseListTitle;
    @BindView(R.id.course_list_refresh_layout)
    SwipeRefreshLayout mCourseListRefreshLayout;
    @BindView(R.id.course_list_recycler)
    AutoLoadRecyclerView mCourseListRecycler;
    @BindView(R.id.loading11)
    ProgressBar loading11;
    @BindView(R.id.error)
    RelativeLayout error;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.course_list_state)
    LinearLayout stateLayout;
    /**
     * Reset to 1 on refresh and retry and raised after each successful response; the request
     * itself doesn't send it.
     */
    private int pageNum = 1;
    private LinearLayoutManager layoutManager;

    private CourseListAdapter adapter;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Marks the request as a refresh, so a failure only shows a toast and leaves the current list
     * on screen.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            defaultMode = 2;
            pageNum = 1;
            requestCourseList();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        // Only binds views; loading starts in onResume.
        ButterKnife.bind(this);
    }

    private void initViews() {
        mCourseListTitle.setText("考核");

        showLoading();
        mCourseListRefreshLayout.setColorSchemeResources(R.color.theme);
        // Pulling stays disabled until the first request ends either way, so a refresh can't
        // overlap the initial load.
        mCourseListRefreshLayout.setEnabled(false);
        defaultMode = 1;

        mCourseListRefreshLayout.setOnRefreshListener(refreshListener);

        if (DeviceUtils.isTablet(RmyhApplication.getAppContext())) {
            adapter = new CourseListAdapter(this);
            layoutManager = new LinearLayoutManager(RmyhApplication.getAppContext());
            mCourseListRecycler.setLayoutManager(layoutManager);
            mCourseListRecycler.setAdapter(adapter);
        } else {
            adapter = new CourseListAdapter(this);
            layoutManager = new LinearLayoutManager(RmyhApplication.getAppContext());
            mCourseListRecycler.setLayoutManager(layoutManager);
            mCourseListRecycler.setAdapter(adapter);
        }
        requestCourseList();
    }

    @Override
    protected void onResume() {
        // Runs on first start and on every return, for example after a quiz screen finishes, so
        // the adapter is rebuilt and the list reloaded each time.
        super.onResume();
        initViews();
    }

    private void requestCourseList() {

        String token = SpUtils.getString(this, Constants.TOKEN, "");

        subscriptions.add(ApiClient.getInstance().getService().getQuestionList(token, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<List<QuestListBean>>, Observable<List<QuestListBean>>>() {
                    @Override
                    public Observable<List<QuestListBean>> call(TopResponse<List<QuestListBean>> response) {
                        // Only status "200" passes the data on; any other status becomes an error
                        // carrying the server's info text.
                        if ("200".equals(response.getStatus())) {
                            return Observable.just(response.getData());
                        } else {
                            return Observable.error(new Throwable(response.getInfo()));
                        }
                    }
                }).subscribe(new Subscriber<List<QuestListBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mCourseListRefreshLayout.setEnabled(true);
                if (NetworkUtils.isNetworkAvailable(RmyhApplication.getAppContext())) {
                    ToastUtils.show(e.getMessage());
                } else {
                    ToastUtils.show("网络不可用，请检查网络！");
                }
                mCourseListRefreshLayout.setRefreshing(false);
                loading11.setVisibility(View.GONE);
                // Only a first load replaces the screen with the error view; a failed refresh
                // keeps the list shown.
                if (defaultMode == 1) {
                    showError();
                    stateLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // defaultMode is still 1 here, so a failed retry shows the error view
                            // again.
                            pageNum = 1;
                            requestCourseList();
                            showLoading();
                        }
                    });
                }
            }

            @Override
            public void onNext(List<QuestListBean> questionSets) {
                mCourseListRefreshLayout.setEnabled(true);
                List<QuestListBean> realList = new ArrayList<>();
                // Example: of three sets where only the second has the answered flag set, just
                // that one is shown; if none has it, all three are shown.
                for (int i = 0; i < questionSets.size(); i++) {
                    if (questionSets.get(i).isIsAnswer()) {
                        realList.add(questionSets.get(i));
                    }
                }
                if (realList.size() == 0) {
                    realList.addAll(questionSets);
                }
                pageNum += 1;
                mCourseListRefreshLayout.setRefreshing(false);
                // Clears the recycler's loading flag together with the refresh spinner and the
                // progress bar.
                mCourseListRecycler.setLoading(false);
                loading11.setVisibility(View.GONE);

                if (defaultMode == 1 || defaultMode == 2) {
                    if (DeviceUtils.isTablet(RmyhApplication.getAppContext())) {
                        adapter.setQuestions(realList);
                    } else {
                        adapter.setQuestions(realList);
                    }
                }
                showContent();
            }
        }));
    }

    /**
     * The state layout and the refresh layout take turns. Loading and error show the first and
     * hide the list, and showContent does the reverse.
     */
    private void showLoading() {
        stateLayout.setVisibility(View.VISIBLE);
        loading11.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
        mCourseListRefreshLayout.setVisibility(View.GONE);
    }

    private void showError() {
        stateLayout.setVisibility(View.VISIBLE);
        loading11.setVisibility(View.GONE);
        error.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
        mCourseListRefreshLayout.setVisibility(View.GONE);
    }

    private void showContent() {
        stateLayout.setVisibility(View.GONE);
        loading11.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
        mCourseListRefreshLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.commom_iv_back)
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
        // Stops any pending request so its callback doesn't touch views of a destroyed screen.
        subscriptions.unsubscribe();
    }
}
