/*
 * Shows the home screen: a pull-to-refresh course list fetched from the server, a top bar that
 * opens notices, search and settings, and a floating bar that resumes the last played video.
 * onCreateView builds the views once, wraps them in a StateLayout that switches between loading,
 * normal and error content, and calls loadCourses. The refresh listener and the error screen's
 * retry call loadCourses again. The listeners and the response callbacks share loadFlag,
 * pageNumber and isLoading, and each callback decides from loadFlag how to apply a result.
 * Callbacks touch views only while unbinder is non-null, which is between onCreateView and
 * onDestroyView.
 */
package com.calvenix.minsheng.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.DeviceUtils;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.bean.MyCourseFenLeiBean;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.play.player.PlayerViewActivity;
import com.calvenix.minsheng.ui.activity.home.SearchActivity;
import com.calvenix.minsheng.ui.activity.message.NoticeActivity;
import com.calvenix.minsheng.ui.activity.my.MySettingActivity;
import com.calvenix.minsheng.ui.adapter.home.HomeCourseAdapter;
import com.calvenix.minsheng.view.AutoLoadRecyclerView;
import com.calvenix.minsheng.view.StateLayout;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Func1;
import rx.Subscriber;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Injected by ButterKnife in onCreateView; it is the only ButterKnife-bound field here, and
     * its clicks go to onViewClicked.
     */
    @BindView(R.id.fragment_home_top_setting)
    RelativeLayout fragmentHomeTopSetting;
    private ImageView messageIcon;
    private RelativeLayout searchLayout;
    private LinearLayout videoLayout;
    private TextView titleText;
    private ImageView closeVideoIcon;
    private ProgressBar loadingProgress;

    SwipeRefreshLayout refreshLayout;
    AutoLoadRecyclerView courseList;
    LinearLayout loadMenu;
    private LinearLayoutManager layoutManager;
    /**
     * Set by onLoadMore; cleared by a refresh or by a failed request.
     */
    private boolean isLoading = false;
    /**
     * Reset to 1 on refresh and retry, and incremented after each successful response;
     * getAllCourses itself is passed only the token.
     */
    int pageNumber = 1;
    View rootView;
    private LinearLayout bottomLayout;
    private ImageView backTopIcon;
    StateLayout stateLayout;
    /**
     * Only one of the two is created, chosen by DeviceUtils.isTablet in onCreateView; every later
     * use repeats the same test, so it reaches the one that exists.
     */
    private HomeCourseAdapter tabletCourseAdapter, phoneCourseAdapter;
    private Unbinder unbinder;

    /**
     * Attaches an empty argument Bundle; nothing in this fragment reads from it.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hierarchy is built once per fragment instance; when the view is created again, the
        // same StateLayout, list and adapter are returned, so the list keeps its data.
        if (stateLayout == null) {
            rootView = inflater.inflate(R.layout.fragment_2_home, container, false);
            applyStatusBarPadding(rootView, RmyhApplication.getAppContext());
            refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.home_refreshlayout);
            refreshLayout.setColorSchemeResources(R.color.theme);
            // Pull-to-refresh stays off until the first response or error turns it on, so a
            // refresh cannot overlap the first load.
            refreshLayout.setEnabled(false);
            courseList = (AutoLoadRecyclerView) rootView.findViewById(R.id.homefragment_rv_item3);
            loadMenu = (LinearLayout) rootView.findViewById(R.id.base_menu_load);
            bottomLayout = (LinearLayout) rootView.findViewById(R.id.base_menu_bottom);
            backTopIcon = (ImageView) rootView.findViewById(R.id.back_top);
            loadingProgress = (ProgressBar)rootView.findViewById(R.id.loading_login);
            backTopIcon.setOnClickListener(this);
            //顶部图标
            messageIcon = (ImageView) rootView.findViewById(R.id.home_message);
            searchLayout = (RelativeLayout) rootView.findViewById(R.id.home_search);
            messageIcon.setOnClickListener(this);
            searchLayout.setOnClickListener(this);
            //视频
            videoLayout = (LinearLayout) rootView.findViewById(R.id.home_video_rl);
            titleText = (TextView) rootView.findViewById(R.id.home_title);
            closeVideoIcon = (ImageView) rootView.findViewById(R.id.home_cancle);
            videoLayout.setOnClickListener(this);
            closeVideoIcon.setOnClickListener(this);
            // A non-empty saved "title" marks a video that can be resumed; the bar shows that
            // title and is hidden 10000 ms later by the posted runnable, or sooner by a tap.
            if (!TextUtils.isEmpty(SpUtils.getString(activity, "title", ""))) {
                videoLayout.setVisibility(View.VISIBLE);
                titleText.setText(SpUtils.getString(activity, "title", ""));
                /*十秒后浮标时隐*/
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoLayout.setVisibility(View.GONE);
                    }
                }, 10000);
            }
            // StateLayout becomes the fragment's root view, with rootView as its normal content;
            // it stays on the loading screen until a callback switches it.
            stateLayout = new StateLayout(container.getContext());
            stateLayout.showLoading();
            stateLayout.setNormalView(rootView);
            // loadFlag: 1 is the first load (errors show the retry screen), 2 is pull-to-refresh,
            // 3 is load-more.
            loadFlag = statusInit;
            //添加刷新监听
            refreshLayout.setOnRefreshListener(refreshListener);
            //章节列表
            if(DeviceUtils.isTablet(RmyhApplication.getAppContext())){
                tabletCourseAdapter = new HomeCourseAdapter(this);
                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                layoutManager = manager;
                courseList.setLayoutManager(manager);
                courseList.setAdapter(tabletCourseAdapter);
            }else {
                phoneCourseAdapter = new HomeCourseAdapter(this);
                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                layoutManager = manager;
                courseList.setLayoutManager(manager);
                courseList.setAdapter(phoneCourseAdapter);
            }
            courseList.addOnScrollListener(scrollListener);
            courseList.setFocusableInTouchMode(false);
            // Runs only when the views are first built; later requests come from refresh and
            // retry.
            loadCourses();
        }
        // Bind runs on every call, including reuse, because onDestroyView() unbinds and nulls unbinder; the
        // response callbacks use unbinder != null to tell whether the views are still bound.
        unbinder = ButterKnife.bind(this,stateLayout);
        return stateLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 请求数据
     */
    private void loadCourses() {
        //重置自动加载
        if (isLoading) {
            // Load-more sets isLoading before calling here, so on that path no request is sent and
            // only the list's auto-load flag is cleared.
            courseList.setLoading(false);
        } else {
            // Network work runs on the io scheduler and results arrive on the main thread; flatMap
            // passes the data on only when the status is "200", and otherwise turns the response's
            // info text into an error whose message onError shows.
            ApiClient.getInstance().getService().getAllCourses(SpUtils.getString(getActivity(), "token", ""))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TopResponse<List<MyCourseFenLeiBean>>, Observable<List<MyCourseFenLeiBean>>>() {
                        @Override
                        public Observable<List<MyCourseFenLeiBean>> call(TopResponse<List<MyCourseFenLeiBean>> topResponse) {
                            return "200".equals(topResponse.getStatus()) ? Observable.just(topResponse.getData()) : Observable.<List<MyCourseFenLeiBean>>error(new Throwable(topResponse.getInfo()));
                        }
                    })
                    .subscribe(new Subscriber<List<MyCourseFenLeiBean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Skips all view work once onDestroyView has unbound the fragment.
                            if(unbinder != null) {
                                refreshLayout.setEnabled(true);
                                // The error's message is shown only when a network is available;
                                // otherwise a fixed no-network message is shown instead.
                                if (NetworkUtils.isNetworkAvailable(RmyhApplication.getAppContext())) {
                                    ToastUtils.show(e.getMessage());
                                } else {
                                    ToastUtils.show("网络不可用，请检查网络！");
                                }
                                refreshLayout.setRefreshing(false);
                                loadMenu.setVisibility(View.GONE);
                                isLoading = false;
                                // Only a failed first load replaces the content with the error
                                // screen; a failed refresh or load-more keeps the current list and
                                // just shows the toast.
                                if (loadFlag == statusInit) {
                                    stateLayout.showError();
                                    stateLayout.setOnRetryListener(new StateLayout.OnRetryListener() {
                                        @Override
                                        public void onRetry() {
                                            // Retry resets the page, requests again, asks the host
                                            // activity to check for updates, and shows loading
                                            // until a callback switches the screen.
                                            pageNumber = 1;
                                            loadCourses();
                                            activity.checkUpdate();
                                            stateLayout.showLoading();
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onNext(List<MyCourseFenLeiBean> myCourseFenLeiBeen) {
                            if(unbinder != null) {
                                refreshLayout.setEnabled(true);
                                pageNumber++;
                                refreshLayout.setRefreshing(false);
                                courseList.setLoading(false);
                                loadMenu.setVisibility(View.GONE);
                                // First load and refresh replace the whole adapter list with the
                                // response; a load-more result only reveals bottomLayout.
                                if (loadFlag == statusInit || loadFlag == statusRefresh) {
                                    if (DeviceUtils.isTablet(RmyhApplication.getAppContext())) {
                                        tabletCourseAdapter.setCourseList(myCourseFenLeiBeen);
                                    } else {
                                        phoneCourseAdapter.setCourseList(myCourseFenLeiBeen);
                                    }
                                } else {
                                    bottomLayout.setVisibility(View.VISIBLE);
                                }
                                // On the first successful load this also leaves the loading
                                // screen.
                                stateLayout.showNormal();
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_message:
                startActivity(NoticeActivity.class);
                break;
            case R.id.home_search:
                startActivity(SearchActivity.class);
                break;
            case R.id.back_top:
                // Smooth-scrolls to the first item; the negative dy values this produces bring
                // scrollDistance back down and hide the icon again.
                layoutManager.smoothScrollToPosition(courseList, null, 0);
                break;
            case R.id.home_video_rl:
                //最小化跳转播放
                videoLayout.setVisibility(View.GONE);
                // Each extra is read from SpUtils with "" as the default, so a value that was
                // never saved is passed on as an empty string.
                Intent intent = new Intent(activity, PlayerViewActivity.class);
                intent.putExtra("courseid", SpUtils.getString(activity, "videocourseid", ""));
                intent.putExtra("ccId", SpUtils.getString(activity, "ccId", ""));
                intent.putExtra("tcId", SpUtils.getString(activity, "tcId", ""));
                intent.putExtra("mediaTitle", SpUtils.getString(activity, "mediaTitle", ""));
                intent.putExtra("isFinish", SpUtils.getString(activity, "isFinish", ""));
                intent.putExtra("mediaTime", SpUtils.getString(activity, "mediaTime", ""));
                intent.putExtra("mediaTotalTime", SpUtils.getString(activity, "mediaTotalTime", ""));
                intent.putExtra("mediaAttribute", SpUtils.getString(activity, "mediaAttribute", ""));
                intent.putExtra("videoView", SpUtils.getString(activity, "videoView", ""));
                startActivity(intent);
                break;
            case R.id.home_cancle:
                videoLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 下拉刷新
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Marks the request as a refresh, so onNext replaces the list and onError keeps it,
            // and clears isLoading so that loadCourses actually sends the request.
            loadFlag = statusRefresh;
            isLoading = false;
            pageNumber = 1;
            loadCourses();
        }
    };
    /**
     * 列表上拉监听
     */
    AutoLoadRecyclerView.LoadMoreListener loadMoreListener = new AutoLoadRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            isLoading = true;
            if (isLoading) {
                loadMenu.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                loadMenu.setVisibility(View.VISIBLE);
            }
            loadFlag = statusMore;
            loadCourses();
        }
    };

    /**
     * 列表滚动监听
     */
    private int scrollDistance = 0;
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Any upward scroll hides the bottom bar that onNext or onLoadMore showed.
            if (dy < 0) {
                bottomLayout.setVisibility(View.GONE);
            }
            // Accumulates signed dy, so it follows the net offset; e.g. down 2500 shows the
            // back-to-top icon, then up 600 gives 1900, which hides it.
            scrollDistance = scrollDistance + dy;
            // The icon appears only past 2000 px of net downward scroll.
            if (scrollDistance <= 2000) {
                backTopIcon.setVisibility(View.GONE);
            } else {
                backTopIcon.setVisibility(View.VISIBLE);
            }
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending auto-scroll callbacks of the adapter created in onCreateView, picked
        // by the same tablet test, so they do not run after the fragment is destroyed.
        if(DeviceUtils.isTablet(RmyhApplication.getAppContext())){
            tabletCourseAdapter.autoScrollHandler.removeCallbacksAndMessages(null);
        }else {
            phoneCourseAdapter.autoScrollHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 沉浸式状态栏处理
     */
    public void applyStatusBarPadding(View topView, Context context) {
        // On API 19 and above, sets status_view to full width and to the status bar height from
        // StatusBarUtils, which pushes the top bar below the status bar.
        final int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            View statusView = topView.findViewById(R.id.status_view);
            //sdk低于19时,使用布局中视图的高度,否则根据手机定制
            if (sdkInt >= Build.VERSION_CODES.KITKAT) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        StatusBarUtils.getStatusBarHeight(context));
                statusView.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The response callbacks check this nulled unbinder, so a request that finishes after the
        // view is gone leaves the views alone.
        if(unbinder != null){
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Wired through HomeFragment_ViewBinding with a debouncing click listener; the switch has the
     * setting bar as its only case.
     */
    @OnClick(R.id.fragment_home_top_setting)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_home_top_setting:
                startActivity(MySettingActivity.class);
                break;
        }
    }
}
