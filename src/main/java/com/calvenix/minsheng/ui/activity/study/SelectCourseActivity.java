package com.calvenix.minsheng.ui.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.calvenix.minsheng.util.DeviceUtils;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.model.bean.SearchListBean;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.ui.activity.BaseActivity;
import com.calvenix.minsheng.ui.adapter.home.SearchRvTabLeftAdapter;
import com.calvenix.minsheng.view.AutoLoadRecyclerView;
import com.calvenix.minsheng.view.StateLayout;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/*
* 选修课列表 界面
* */
public class SelectCourseActivity extends BaseActivity {

    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.selectcourse)
    AutoLoadRecyclerView selectcourse;
    @BindView(R.id.selectcourse_add)
    TextView selectcourseAdd;

    @BindView(R.id.base_menu_load)
    LinearLayout baseMenuLoad;
    @BindView(R.id.base_menu_bottom)
    LinearLayout baseMenuBottom;
    @BindView(R.id.study_refresh)
    SwipeRefreshLayout studyRefresh;

    private SearchRvTabLeftAdapter adapter;

    private String courseId;
    private String title;
    private String userId;

    private String selectedCourseIds;
    private ImageView nullContentImage;
    private TextView nullContentText;
    private RelativeLayout commonDefaultLayout;
    private StateLayout stateLayout;
    private boolean noMoreData;
    private final CompositeSubscription subscriptions = new CompositeSubscription();


    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Clearing the flag first lets loadCourses send a request again. While it is true,
            // loadCourses only hides the loading row.
            noMoreData = false;

            // 2 marks a refresh, so showList replaces the adapter's list instead of appending.
            // Paging restarts at page 1.
            loadType = 2;
            pageIndex = 1;
            baseMenuBottom.setVisibility(View.GONE);
            loadCourses(userId, courseId);

        }

    };

    AutoLoadRecyclerView.LoadMoreListener loadMoreListener = new AutoLoadRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // No paging while a pull-to-refresh is running, so a refresh and a load-more never
            // both change pageIndex and loadType.
            if (!studyRefresh.isRefreshing()) {
                loadType = 3;
                // pageIndex advances even when noMoreData is set. loadCourses then sends nothing,
                // and the next refresh sets it back to 1.
                pageIndex++;
                if (noMoreData) {
                    baseMenuLoad.setVisibility(View.GONE);
                    baseMenuBottom.setVisibility(View.VISIBLE);
                } else {
                    baseMenuLoad.setVisibility(View.VISIBLE);
                }

                loadCourses(userId, courseId);
            }

        }
    };

    /*屏幕下拉状态监听*/
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Scrolling up (negative dy) hides the end-of-list footer that the last page showed.
            if (dy < 0) {
                baseMenuBottom.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated by hand rather than passed to setContentView, so it can become
        // StateLayout's normal view. ButterKnife binds against this view.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_selectcourse, null, false);
        StatusBarUtils.setStatusBar(this);
        ButterKnife.bind(this, view);
        // 1 marks the first load. showList treats it the same as a refresh.
        loadType = 1;

        view.setVisibility(View.GONE);
        studyRefresh.setColorSchemeResources(R.color.theme);

        studyRefresh.setOnRefreshListener(refreshListener);

        selectcourse.setLoadMoreListener(loadMoreListener);
        selectcourse.addOnScrollListener(scrollListener);

        // 无内容状态
        nullContentImage = (ImageView) view.findViewById(R.id.nullContent);
        nullContentText = (TextView) view.findViewById(R.id.nullContenttext);
        commonDefaultLayout = (RelativeLayout) view.findViewById(R.id.common_default);

        stateLayout = new StateLayout(this);
        // The loading state stays until the first response or error calls showNormal.
        stateLayout.showLoading();
        Intent intent = getIntent();
        // A courseId of "0" requests getAllTinyCourses; any other value requests getTinyCourseList.
        courseId = intent.getStringExtra("cId");
        title = intent.getStringExtra("title");
        // Uses a default title when the intent carries no "title".
        commomIvTitle.setText(title == null ? "选课中心" : title);


        // The empty string is used when no token is stored.
        userId = SpUtils.get(this, Constants.TOKEN, "");
        // The request starts before the layout manager and adapter are set. Its results are posted
        // to the main thread by observeOn, so they run only after onCreate returns.
        loadCourses(userId, courseId);

        selectcourse.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchRvTabLeftAdapter(this);
        selectcourse.setAdapter(adapter);


        stateLayout.setNormalView(view);
        setContentView(stateLayout);
    }

    /**
     * Fetches the page at pageIndex and applies it according to loadType. When noMoreData is set,
     * no request is made and only the loading indicators are cleared.
     */
    private void loadCourses(final String userId, final String courseId) {
        if (noMoreData) {
            baseMenuLoad.setVisibility(View.GONE);
            selectcourse.setLoading(false);
        } else {
            // Page size is 20 rows on tablets and 10 elsewhere.
            String loadNum = "";
            if (DeviceUtils.isTablet(this)) {
                loadNum = "20";
            } else {
                loadNum = "10";
            }
            if (courseId.equals("0")) {

                subscriptions.add(ApiClient.getInstance().getService().getAllTinyCourses(userId, courseId, pageIndex + "", loadNum).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<TopResponse<List<SearchListBean>>, Observable<List<SearchListBean>>>() {
                    @Override
                    public Observable<List<SearchListBean>> call(TopResponse<List<SearchListBean>> response) {
                        // Only status "200" passes data on. Any other status becomes an error that
                        // carries the server's info text to onError.
                        return "200".equals(response.getStatus()) ? Observable.just(response.getData())
                                : Observable.<List<SearchListBean>>error(new Throwable(response.getInfo()));
                    }
                }).subscribe(new Subscriber<List<SearchListBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        studyRefresh.setRefreshing(false);
                        // A failed load-more hides its row, lets the list ask again and gives back
                        // the page it asked for.
                        if (loadType == 3) {
                            pageIndex--;
                            baseMenuLoad.setVisibility(View.GONE);
                            selectcourse.setLoading(false);
                        }

                        // With a network, the error's own message is shown. Without one, a fixed
                        // prompt is shown instead.
                        if (NetworkUtils.isNetworkAvailable(SelectCourseActivity.this)) {
                            ToastUtils.show(e.getMessage());
                        } else {
                            ToastUtils.show("网络不可用，请检查网络！");

                        }
                        stateLayout.showNormal();
                        nullContentImage.setImageResource(R.mipmap.picsad);
                        nullContentText.setText("网络出错了，点击刷新");
                        // Tapping the default area retries with the same ids, pageIndex and
                        // loadType.
                        commonDefaultLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadCourses(userId, courseId);
                                stateLayout.showLoading();
                            }
                        });
                    }

                    @Override
                    public void onNext(List<SearchListBean> courses) {
                        showList(courses);

                    }

                    public void showList(List<SearchListBean> courses) {
                        // A page shorter than 10 rows is taken as the last one. For example, 7
                        // rows sets noMoreData, and later load-more calls send no request.
                        if (courses.size() < 10) {
                            noMoreData = true;
                        }
                        studyRefresh.setRefreshing(false);
                        selectcourse.setLoading(false);
                        // An empty page on the first load or a refresh shows the empty
                        // placeholder. On load-more it only shows the end-of-list footer.
                        if (courses.size() == 0) {
                            if (loadType == 1 || loadType == 2) {//首次加载、刷新,无数据
                                // Keeps paging at page 1 after a first load or refresh.
                                pageIndex = 1;
                                adapter.setSearchList(courses);
                                commonDefaultLayout.setVisibility(View.VISIBLE);
                                nullContentImage.setImageResource(R.mipmap.piccry);
                                nullContentText.setText("暂无选修课可以学习");
                                selectcourse.setVisibility(View.GONE);
                                selectcourseAdd.setVisibility(View.GONE);
                            } else {//loadType == 3,加载更多，但没有数据了
                                noMoreData = true;
                                //没有数据，不显示加载条目，显示全部加载成功提示
                                baseMenuLoad.setVisibility(View.GONE);
                                baseMenuBottom.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (loadType == 1 || loadType == 2) {//首次加载、刷新
                                pageIndex = 1;
                                // setSearchList replaces the rows, while addSearchList below
                                // appends them.
                                adapter.setSearchList(courses);
                            } else {
                                if (loadType == 3) {//加载更多
                                    // Rows are appended and both footers are hidden, so the list
                                    // can page again.
                                    adapter.addSearchList(courses);
                                    baseMenuLoad.setVisibility(View.GONE);
                                    baseMenuBottom.setVisibility(View.GONE);
                                    selectcourse.setLoading(false);
                                }
                            }
                            commonDefaultLayout.setVisibility(View.GONE);
                            selectcourse.setVisibility(View.VISIBLE);
                        }
                        // Always runs last, so the loading state is left on every successful
                        // response, empty or not.
                        stateLayout.showNormal();
                    }

                    ;

                }));

            } else {

                // Same handling as the branch above, but lists the courses under the parent
                // courseId.
                subscriptions.add(ApiClient.getInstance().getService().getTinyCourseList(userId, courseId, pageIndex + "", loadNum).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<TopResponse<List<SearchListBean>>, Observable<List<SearchListBean>>>() {
                    @Override
                    public Observable<List<SearchListBean>> call(TopResponse<List<SearchListBean>> response) {
                        // Only status "200" passes data on. Any other status becomes an error with
                        // the server's info text.
                        return "200".equals(response.getStatus()) ? Observable.just(response.getData())
                                : Observable.<List<SearchListBean>>error(new Throwable(response.getInfo()));
                    }
                }).subscribe(new Subscriber<List<SearchListBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        studyRefresh.setRefreshing(false);
                        // A failed load-more hides its row, lets the list ask again and gives back
                        // the page it asked for.
                        if (loadType == 3) {
                            pageIndex--;
                            baseMenuLoad.setVisibility(View.GONE);
                            selectcourse.setLoading(false);
                        }

                        if (NetworkUtils.isNetworkAvailable(SelectCourseActivity.this)) {
                            ToastUtils.show(e.getMessage());
                        } else {
                            ToastUtils.show("网络不可用，请检查网络！");

                        }
                        stateLayout.showNormal();
                        nullContentImage.setImageResource(R.mipmap.picsad);
                        nullContentText.setText("网络出错了，点击刷新");
                        commonDefaultLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadCourses(userId, courseId);
                                stateLayout.showLoading();
                            }
                        });
                    }

                    @Override
                    public void onNext(List<SearchListBean> courses) {
                        showList(courses);

                    }

                    public void showList(List<SearchListBean> courses) {
                        // A page shorter than 10 rows ends paging, as in the branch above.
                        if (courses.size() < 10) {
                            noMoreData = true;
                        }
                        studyRefresh.setRefreshing(false);
                        selectcourse.setLoading(false);
                        if (courses.size() == 0) {
                            if (loadType == 1 || loadType == 2) {//首次加载、刷新,无数据
                                pageIndex = 1;
                                adapter.setSearchList(courses);
                                commonDefaultLayout.setVisibility(View.VISIBLE);
                                nullContentImage.setImageResource(R.mipmap.piccry);
                                nullContentText.setText("暂无选修课可以学习");
                                selectcourse.setVisibility(View.GONE);
                                selectcourseAdd.setVisibility(View.GONE);
                            } else {//loadType == 3,加载更多，但没有数据了
                                noMoreData = true;
                                //没有数据，不显示加载条目，显示全部加载成功提示
                                baseMenuLoad.setVisibility(View.GONE);
                                baseMenuBottom.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (loadType == 1 || loadType == 2) {//首次加载、刷新
                                pageIndex = 1;
                                adapter.setSearchList(courses);
                            } else {
                                if (loadType == 3) {//加载更多
                                    adapter.addSearchList(courses);
                                    baseMenuLoad.setVisibility(View.GONE);
                                    baseMenuBottom.setVisibility(View.GONE);
                                    selectcourse.setLoading(false);
                                }
                            }
                            commonDefaultLayout.setVisibility(View.GONE);
                            selectcourse.setVisibility(View.VISIBLE);
                        }
                        stateLayout.showNormal();
                    }

                    ;

                }));
            }
        }

    }


    /**
     * Handles the back button and the add-to-schedule button. Both are wired up in
     * SelectCourseActivity_ViewBinding.
     */
    @OnClick({R.id.commom_iv_back, R.id.selectcourse_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commom_iv_back:
                finish();
                break;
            case R.id.selectcourse_add://添加到我的课表
                String ids = "";
                if (ids.length() <= 0) {
                    ToastUtils.show("您未选择新课程");
                } else {
                    selectedCourseIds = ids.substring(0, ids.length() - 1);
                    // Only a status "200" response reaches onNext, which confirms the choice and
                    // closes the screen. Other statuses show the server's message.
                    subscriptions.add(ApiClient.getInstance().getService().chooseCourse(userId, selectedCourseIds).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                        @Override
                        public Observable<Object> call(TopResponse<Object> response) {
                            return "200".equals(response.getStatus()) ? Observable.just(response.getData())
                                    : Observable.<Object>error(new Throwable(response.getInfo()));
                        }
                    }).subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.show(e.getMessage());

                        }

                        @Override
                        public void onNext(Object obj) {
                            ToastUtils.show("选课成功");
                            finish();
                        }
                    }));


                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }
}
