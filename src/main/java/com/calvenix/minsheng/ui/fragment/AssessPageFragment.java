/*
 * Shows a list of question papers from getQuestionList and switches between loading, error, empty
 * and content panels. Every onResume calls initView, which shows the loading panel, marks the load
 * as first, builds a fresh CourseListAdapter with the type and title read in onCreateView, and
 * then calls requestAssessList. The request runs on an io thread, and the status check and both
 * subscriber callbacks run on the main thread. Each callback checks unbinder first, so views are
 * not touched after onDestroyView. refreshState decides what a result does: a failed first load
 * shows the error panel with tap-to-retry, while a failed pull-to-refresh keeps the current panel.
 */
package com.calvenix.minsheng.ui.fragment;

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

/**
 * Lists question papers from getQuestionList. If any entry is answered, only answered entries are
 * shown; otherwise the whole list is shown.
 */
public class AssessPageFragment extends Fragment {


    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.error)
    RelativeLayout error;
    @BindView(R.id.loading11)
    ProgressBar loading11;
    /**
     * Container for the loading, error and empty panels; the show methods make it visible for
     * those states and hide it when content is shown.
     */
    @BindView(R.id.assess_page_state)
    LinearLayout stateLayout;
    @BindView(R.id.assess_page_recycler)
    AutoLoadRecyclerView mAssessPageRecycler;
    /**
     * Wraps the list; it is visible only in the content state, and its pull gesture stays disabled
     * until a first response arrives.
     */
    @BindView(R.id.assess_page_refresh_layout)
    SwipeRefreshLayout mAssessPageRefreshLayout;
    @BindView(R.id.nullContenttext)
    TextView nullContenttext;
    //刷新状态
    public int refreshState = 0;
    //第一次加载
    public final int modeFirst = 1;
    //刷新
    public final int modeRefresh = 2;
    //加载更多
    public final int modeMore = 3;
    //页数
    private int page = 1;
    /**
     * Read from the argument keys "type" and "title", and left null when the fragment has no
     * arguments; each new adapter receives both.
     */
    private String type;
    private String title;
    /**
     * Replaced on every initView, so data shown before a resume is dropped until the new response
     * fills the new adapter.
     */
    private CourseListAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Non-null only between onCreateView and onDestroyView; the request callbacks treat it as the
     * sign that the bound views still exist.
     */
    private Unbinder unbinder;

    public AssessPageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_assess_page, container, false);
        // Binding must follow inflation, because the fields below are null until ButterKnife fills
        // them from this view.
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Sets the empty panel's text, then hides that panel until a response turns out to be
        // empty.
        nullContenttext.setText("\u6682\u65e0\u8bd5\u5377\u6570\u636e");
        empty.setVisibility(View.GONE);
        if (bundle != null) {
            type = bundle.getString("type");
            title = bundle.getString("title");
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbind nulls the view fields; clearing unbinder afterwards stops a late network
            // callback from using them.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the full first-load sequence on every resume, not only the first one, so each
        // return to this screen shows loading and fetches again.
        initView();
    }

    private void initView() {
        showLoading();
        mAssessPageRefreshLayout.setColorSchemeResources(R.color.theme);
        // Pull-to-refresh stays off until either onNext or onError turns it back on, so a pull
        // cannot start while the first request is still running.
        mAssessPageRefreshLayout.setEnabled(false);
        refreshState = modeFirst;
        mAssessPageRefreshLayout.setOnRefreshListener(refreshListener);
        // Each branch gives the adapter the type and title and attaches it with a vertical
        // LinearLayoutManager.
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


        requestAssessList();

    }

    private void requestAssessList() {
        // Sends the stored token, or an empty string when none is saved, together with the fixed
        // argument "1".
        ApiClient.getInstance().getService()
                .getQuestionList(SpUtils.getString(getActivity(), Constants.TOKEN, ""), "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<List<QuestListBean>>, Observable<List<QuestListBean>>>() {
                    @Override
                    public Observable<List<QuestListBean>> call(TopResponse<List<QuestListBean>> resp) {
                        // Only status "200" passes its data on; any other status becomes an error
                        // whose message is the response info, which onError shows as a toast while
                        // the network is up.
                        if ("200".equals(resp.getStatus())) {
                            return Observable.just(resp.getData());
                        } else {
                            return Observable.error(new Throwable(resp.getInfo()));
                        }
                    }
                })
                .subscribe(new Subscriber<List<QuestListBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view may be destroyed before the response arrives; unbinder is then
                        // null, and the whole callback is skipped.
                        if (unbinder != null) {
                            mAssessPageRefreshLayout.setEnabled(true);
                            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                                ToastUtils.show(e.getMessage());
                            } else {
                                ToastUtils.show("\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01");

                            }
                            //刷新状态
                            mAssessPageRefreshLayout.setRefreshing(false);
                            loading11.setVisibility(View.GONE);

                            // Only a failed first load replaces the screen with the error panel;
                            // after a failed refresh the existing list stays visible.
                            if (refreshState == modeFirst) {
                                showError();
                                stateLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // refreshState is still modeFirst here, so if the retry
                                        // also fails the error panel and its click handler are set
                                        // up again.
                                        page = 1;
                                        requestAssessList();
                                        showLoading();
                                    }
                                });
                            }
                        }

                    }

                    @Override
                    public void onNext(List<QuestListBean> questionList) {
                        if (unbinder != null) {
                            mAssessPageRefreshLayout.setEnabled(true);

                            // Example: three entries with only the second answered give a one-item
                            // list; with none answered, the fallback below copies all three.
                            List<QuestListBean> list = new ArrayList<>();
                            for (int i = 0; i < questionList.size(); i++) {
                                if (questionList.get(i).isIsAnswer()) {
                                    list.add(questionList.get(i));
                                }
                            }
                            // Because of this fallback, list is empty only when the server
                            // returned no entries at all.
                            if(list.size()==0){
                                list.addAll(questionList);
                            }

                            page++;
                            mAssessPageRefreshLayout.setRefreshing(false);
                            mAssessPageRecycler.setLoading(false);
                            loading11.setVisibility(View.GONE);

                            // Only first loads and refreshes replace the adapter's data; any other
                            // refreshState leaves it unchanged.
                            if (refreshState == modeFirst || refreshState == modeRefresh) {
                                if (DeviceUtils.isTablet(getActivity())) {
                                    adapter.setQuestions(list);
                                } else {
                                    adapter.setQuestions(list);
                                }
                            }

                            // An empty server result shows the empty panel with the text set in
                            // onCreateView; anything else shows the list.
                            if (list.size() == 0) {
                                showEmpty();
                            } else {
                                showContent();
                            }
                        }
                    }
                });

    }

    /**
     * Each of the four show methods sets all five views, so exactly one state is visible, whatever
     * the previous state was.
     */
    private void showLoading() {
        stateLayout.setVisibility(View.VISIBLE);
        loading11.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
        mAssessPageRefreshLayout.setVisibility(View.GONE);
    }

    private void showEmpty() {
        stateLayout.setVisibility(View.VISIBLE);
        loading11.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
        mAssessPageRefreshLayout.setVisibility(View.GONE);
    }

    private void showError() {
        stateLayout.setVisibility(View.VISIBLE);
        loading11.setVisibility(View.GONE);
        error.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
        mAssessPageRefreshLayout.setVisibility(View.GONE);
    }

    private void showContent() {
        stateLayout.setVisibility(View.GONE);
        loading11.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
        mAssessPageRefreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A pull switches to refresh mode and requests again without showing the loading panel, so the
     * list stays visible under the refresh spinner.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshState = modeRefresh;
            page = 1;
            requestAssessList();
        }
    };


}
