/*
 * Shows the courses for the token saved in preferences in a pull-to-refresh list, grouped under
 * section headers, and swaps in a prompt to pick courses when the server returns none.
 * onCreateView builds the view tree once, keeps it in stateLayout and starts loadCourses; a
 * pull-down refresh, and an event-bus message with an empty status, call loadCourses again. A
 * message with a non-empty status goes to the adapter instead. The response subscriber changes
 * views only while unbinder is non-null, which is between ButterKnife binding and onDestroyView.
 * loadFlag, shared with onRefresh and onLoadMore, decides whether a failure shows the retry page
 * and whether a success rebuilds the list.
 */
package com.calvenix.minsheng.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.CourseStatusInfo;
import com.calvenix.minsheng.util.DeviceUtils;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.bean.MyCourseFenLeiBean;
import com.calvenix.minsheng.model.bean.MyCourseListParentBean;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.ui.activity.home.SearchActivity;
import com.calvenix.minsheng.ui.activity.my.MySettingActivity;
import com.calvenix.minsheng.ui.activity.study.SelectCourseActivity;
import com.calvenix.minsheng.ui.adapter.minsheng.MyCourseParentAdapter;
import com.calvenix.minsheng.view.AutoLoadRecyclerView;
import com.calvenix.minsheng.view.StateLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;

public class MyCourseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AutoLoadRecyclerView.LoadMoreListener {
    @BindView(R.id.fragment_my_course_home_search)
    RelativeLayout mMyCourseHomeSearch;
    @BindView(R.id.fragment_my_course_top_setting)
    RelativeLayout mMyCourseTopSetting;
    @BindView(R.id.fragment_my_course_rv_item3)
    AutoLoadRecyclerView mMyCourseRecyclerView;
    @BindView(R.id.fragment_my_course_refreshlayout)
    SwipeRefreshLayout mMyCourseRefreshLayout;
    @BindView(R.id.fragment_my_course_loading_login)
    ProgressBar mMyCourseLoadingLogin;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.base_menu_load)
    LinearLayout baseMenuLoad;
    @BindView(R.id.base_menu_bottom)
    LinearLayout baseMenuBottom;
    @BindView(R.id.goto_select_course)
    Button gotoSelectCourse;
    @BindView(R.id.goto_select_course_layout)
    RelativeLayout gotoSelectCourseLayout;
    private Unbinder unbinder;
    /**
     * Flat list handed to the adapter: a title bean for each section, followed by that section's
     * courses. A non-empty response builds a new one, and onResume replaces it with an empty list.
     */
    private List<MyCourseFenLeiBean> courseList;
    private MyCourseParentAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Guard read by loadCourses: while true, a call returns at once without a request. onError and
     * onRefresh set it back to false.
     */
    private boolean isRequesting = false;
    /**
     * Starts at 1, is reset to 1 by onRefresh and by the retry handler, and grows by one after
     * each successful response.
     */
    int page = 1;
    /**
     * Swaps between loading, error and normal content. Non-null means the view tree already
     * exists, so onCreateView reuses it instead of inflating again.
     */
    private StateLayout stateLayout;

    /**
     * The empty Bundle means getArguments() returns non-null for a fragment made here.
     */
    public static MyCourseFragment newInstance() {
        Bundle fragmentArguments = new Bundle();
        MyCourseFragment fragment = new MyCourseFragment();
        fragment.setArguments(fragmentArguments);
        return fragment;
    }

    /**
     * On KitKat and later, sets the status_view placeholder to match-parent width and the status
     * bar height from StatusBarUtils. Older versions keep the placeholder's layout size. The
     * LinearLayout.LayoutParams type requires status_view to sit in a LinearLayout.
     */
    public void applyStatusBarPadding(View contentView, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            View statusView = contentView.findViewById(R.id.status_view);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    StatusBarUtils.getStatusBarHeight(context));
            statusView.setLayoutParams(lp);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is built once and kept in stateLayout, so the first load happens only
        // once. A later call, after onDestroyView unbound the fields and unregistered, binds and
        // registers again before returning it.
        if (stateLayout == null) {
            // Registering before the first load lets refreshData receive events. The isRegistered
            // check avoids the exception EventBus throws when an object registers twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            View rootView = inflater.inflate(R.layout.fragment_my_course, container, false);
            applyStatusBarPadding(rootView, RmyhApplication.getAppContext());
            // Uses the container's context, so container must be non-null on the first call.
            stateLayout = new StateLayout(container.getContext());
            // The loading page stays up until loadCourses calls showNormal or showError.
            stateLayout.showLoading();
            stateLayout.setNormalView(rootView);
            // Binding has to come before any use of the @BindView fields below.
            unbinder = ButterKnife.bind(this, stateLayout);
            if (mMyCourseRefreshLayout != null) {
                mMyCourseRefreshLayout.setColorSchemeResources(R.color.theme);
                // Pull-to-refresh stays off until the first response, success or failure, turns it
                // on inside loadCourses.
                mMyCourseRefreshLayout.setEnabled(false);
                mMyCourseRefreshLayout.setOnRefreshListener(this);
            }
            // loadFlag is 1 for the first load, 2 for pull-down refresh and 3 after load-more.
            // Only mode 1 shows the error page, and only modes 1 and 2 rebuild the list.
            loadFlag = statusInit;
            layoutManager = new LinearLayoutManager(container.getContext(), LinearLayoutManager.VERTICAL, false);
            mMyCourseRecyclerView.setLayoutManager(layoutManager);
            adapter = new MyCourseParentAdapter(container.getContext());
            mMyCourseRecyclerView.setAdapter(adapter);
            mMyCourseRecyclerView.setFocusableInTouchMode(false);
            mMyCourseRecyclerView.addOnScrollListener(scrollListener);
            loadCourses();
        } else {
            unbinder = ButterKnife.bind(this, stateLayout);
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        return stateLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null unbinder is the signal that loadCourses' callbacks use to skip view updates when
        // a response arrives after the view is gone.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Unregistering here keeps refreshData, which touches views without checking unbinder,
        // from running while the fields are null.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.fragment_my_course_home_search, R.id.fragment_my_course_top_setting, R.id.fragment_my_course_message})
    public void onViewClicked(View view) {
        // Opens the search screen or the settings screen, depending on which bound view was
        // clicked.
        switch (view.getId()) {
            case R.id.fragment_my_course_home_search:
                startActivity(SearchActivity.class);
                break;
            case R.id.fragment_my_course_top_setting:
                startActivity(MySettingActivity.class);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // After each resume courseList is a new empty list. A successful non-empty load builds its
        // own list anyway before handing it to the adapter.
        courseList = new ArrayList<MyCourseFenLeiBean>();
    }

    /**
     * Hides the bottom menu as soon as the list scrolls toward its top (negative dy). onLoadMore
     * shows it again when a request is running.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy < 0) {
                baseMenuBottom.setVisibility(View.GONE);
            }
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Stays true until a response with at least one course arrives. refreshData uses it to decide
     * whether an empty-status event triggers a reload.
     */
    private boolean isEmptyList = true;

    /**
     * 加载课程
     */
    private void loadCourses() {
        // setLoading(false) clears the list's loading state even though no request is started.
        if (isRequesting) {
            mMyCourseRecyclerView.setLoading(false);
            return;
        }
        // Sends the value saved under Constants.TOKEN (an empty string if none) and the literal "4".
        ApiClient.getInstance().getService().getMyTinyCourses(SpUtils.get(activity, Constants.TOKEN, ""), "4").subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<TopResponse<MyCourseListParentBean>, Observable<MyCourseListParentBean>>() {
            @Override
            public Observable<MyCourseListParentBean> call(TopResponse<MyCourseListParentBean> myCourseListParentBeanTopResponse) {
                // Runs on the main thread, because observeOn comes before flatMap. Only the status
                // string "200" passes the data on. Any other status becomes an error whose message
                // is the server's info text, which onError shows as a toast when a network is
                // available.
                if ("200".equals(myCourseListParentBeanTopResponse.getStatus())) {
                    return Observable.just(myCourseListParentBeanTopResponse.getData());
                } else {
                    return Observable.error(new Throwable(myCourseListParentBeanTopResponse.getInfo()));
                }
            }
        }).subscribe(new Subscriber<MyCourseListParentBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // unbinder is null after onDestroyView, when every @BindView field is null too.
                if (unbinder != null) {
                    mMyCourseRefreshLayout.setEnabled(true);
                    mMyCourseRefreshLayout.setRefreshing(false);
                    if (NetworkUtils.isNetworkAvailable(RmyhApplication.getAppContext())) {
                        ToastUtils.show(e.getMessage());
                    } else {
                        ToastUtils.show("网络不可用，请检查网络！");
                    }
                    baseMenuLoad.setVisibility(View.GONE);
                    isRequesting = false;
                    // After a failed refresh, the current rows stay on screen and only the toast
                    // reports the failure.
                    if (loadFlag == statusInit) {
                        stateLayout.showError();
                        // Retry starts again from page 1, asks the activity to check for updates
                        // and puts the loading page back. loadFlag is still in the initial mode,
                        // so another failure shows the error page again.
                        stateLayout.setOnRetryListener(new StateLayout.OnRetryListener() {
                            @Override
                            public void onRetry() {
                                page = 1;
                                loadCourses();
                                activity.checkUpdate();
                                stateLayout.showLoading();
                            }
                        });
                    }
                }
            }

            @Override
            public void onNext(final MyCourseListParentBean parentBeanList) {
                // Same unbinder guard as onError: a response that arrives after the view is
                // destroyed changes nothing.
                if (unbinder != null) {
                    mMyCourseRefreshLayout.setEnabled(true);
                    mMyCourseRefreshLayout.setRefreshing(false);
                    mMyCourseRecyclerView.setLoading(false);
                    baseMenuLoad.setVisibility(View.GONE);
                    page++;
                    // Counts as no courses only when getTs() and getZt() are both null or empty.
                    // Example: Ts empty and Zt with 2 items goes to the else branch. In that case
                    // the select-course prompt replaces the list, in any loadFlag mode.
                    if ((parentBeanList.getTs() == null || parentBeanList.getTs().size() == 0) && (parentBeanList.getZt() == null || parentBeanList.getZt().size() == 0)) {
                        isEmptyList = true;
                        gotoSelectCourseLayout.setVisibility(View.VISIBLE);//跳转选课页面
                        mMyCourseRefreshLayout.setVisibility(View.GONE);
                    } else {
                        courseList = new ArrayList<>();
                        isEmptyList = false;
                        gotoSelectCourseLayout.setVisibility(View.GONE);//跳转选课页面
                        mMyCourseRefreshLayout.setVisibility(View.VISIBLE);
                        // first load or pull-down refresh
                        if (loadFlag == statusInit || loadFlag == statusRefresh) {
                            // Example: Ts with 2 courses and Zt with 1 give five rows: title
                            // "通识课程", 2 courses, title "专题课程", 1 course. A null or empty group
                            // adds neither its title nor its rows.
                            if (parentBeanList.getTs() != null && parentBeanList.getTs().size() != 0) {
                                MyCourseFenLeiBean leiBean = new MyCourseFenLeiBean();
                                leiBean.setName("通识课程");
                                leiBean.setTitle(true);
                                courseList.add(leiBean);
                                courseList.addAll(parentBeanList.getTs());
                            }
                            if (parentBeanList.getZt() != null && parentBeanList.getZt().size() != 0) {
                                MyCourseFenLeiBean leiBean = new MyCourseFenLeiBean();
                                leiBean.setName("专题课程");
                                leiBean.setTitle(true);
                                courseList.add(leiBean);
                                courseList.addAll(parentBeanList.getZt());
                            }
                            if (DeviceUtils.isTablet(RmyhApplication.getAppContext())) {
                                adapter.setCategories(courseList);
                            } else {
                                adapter.setCategories(courseList);
                            }
                        }
                    }
                    mMyCourseRecyclerView.setFocusableInTouchMode(false);
                    // Runs for both the empty and non-empty outcomes, so the select-course prompt
                    // is shown within the normal content.
                    stateLayout.showNormal();
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        // Clears isRequesting so the guard in loadCourses cannot block a pull-down refresh. It
        // then reloads from page 1 in refresh mode, which rebuilds the list on success and keeps
        // the error page hidden on failure.
        loadFlag = statusRefresh;
        isRequesting = false;
        page = 1;
        loadCourses();
    }

    /**
     * Only updates the footer views and switches loadFlag to load-more mode; no request starts
     * here. In that mode, a later successful non-empty response leaves the adapter's list as it
     * was.
     */
    @Override
    public void onLoadMore() {
        if (isRequesting) {
            baseMenuLoad.setVisibility(View.GONE);
            baseMenuBottom.setVisibility(View.VISIBLE);
        } else {
            baseMenuLoad.setVisibility(View.VISIBLE);
        }
        loadFlag = statusMore;
    }

    @OnClick(R.id.goto_select_course)
    public void onViewClicked() {
        // Opens the select-course screen with the extras cId "0" and title "通识课程".
        Intent intent = new Intent(getActivity(), SelectCourseActivity.class);
        intent.putExtra("cId", "0");
        intent.putExtra("title", "通识课程");
        startActivity(intent);
    }


    /**
     * Delivered on the main thread. An empty or null status is a reload request, acted on only
     * while the empty prompt is shown: it hides the prompt, shows the refresh spinner and loads
     * again. Any other status is passed to the adapter to update course state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(CourseStatusInfo statusInfo) {
        if (TextUtils.isEmpty(statusInfo.getStatus())) {
            if (isEmptyList) {
                gotoSelectCourseLayout.setVisibility(View.GONE);
                mMyCourseRefreshLayout.setRefreshing(true);
                loadCourses();
            }
        } else {
            adapter.updateCourseStatus(statusInfo);
        }
    }
}
