/*
 * Runs a course keyword search screen. Typed or tapped history keywords are sent page by page to
 * the search service, and the results fill a one-page pager that holds a refreshable, auto-loading
 * list. Search history is stored in shared preferences under the key "history". It is capped at
 * five entries, newest first, and is reloaded into the tag layout after every second touch event
 * on the search box. The search, refresh, load-more and history handlers set defaultMode,
 * pageNumber and noMoreData before calling loadSearchResults. Its reply goes to handleResults,
 * which reads those same fields to decide whether to replace the list, append to it or show the
 * empty state.
 */
package com.calvenix.minsheng.ui.activity.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.DeviceUtils;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.bean.SearchListBean;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.ui.activity.BaseActivity;
import com.calvenix.minsheng.ui.adapter.home.SearchRvTabLeftAdapter;
import com.calvenix.minsheng.view.AutoLoadRecyclerView;
import com.calvenix.minsheng.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;

/**
 * Search screen: a keyword box with stored history tags above a single result page. defaultMode
 * tells handleResults how to apply a page: 1 new keyword search, 2 pull-to-refresh, 3 load more.
 * pageNumber holds the page number sent to the server, starting at 1.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.canle)
    TextView canle;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewmore)
    View viewmore;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    @BindView(R.id.flowLayout_viewgroup)
    RelativeLayout flowLayoutViewgroup;
    @BindView(R.id.keyword)
    LinearLayout keyword;
    @BindView(R.id.search_empty)
    RelativeLayout searchEmpty;
    @BindView(R.id.search_content)
    RelativeLayout searchContent;


    private View resultView;
    private AutoLoadRecyclerView resultRecycler;
    private SwipeRefreshLayout refreshLayout;
    private ProgressBar loadingBar;
    private LinearLayout loadMoreLayout;
    private LinearLayout bottomMenuLayout;
    /**
     * Set when a reply brings fewer than 10 items or an empty load-more page. While it is true,
     * loadSearchResults sends no request. Only a new search, a history tap or a refresh clears it.
     */
    private boolean noMoreData;    // 标记是否所有数据已加载完成
    private SearchRvTabLeftAdapter resultAdapter;
    /**
     * In-memory copy of the stored history, newest first. The delete and canle handlers write it
     * back with SpUtils.putList after each change.
     */
    private List<String> historyList;
    private SearchPagerAdapter pagerAdapter;
    /**
     * Pull-to-refresh restarts at page 1 and clears noMoreData so the request is really sent, and
     * the reply replaces the list in handleResults.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            noMoreData = false;
            defaultMode = 2;
            pageNumber = 1;
            bottomMenuLayout.setVisibility(View.GONE);
            loadSearchResults(search.getText().toString().trim(), pageNumber);
        }
    };
    /**
     * Advances pageNumber before asking. When noMoreData is already set, the end-of-list bar shows
     * instead of the footer, and loadSearchResults returns without a request, so pageNumber still
     * moves on.
     */
    AutoLoadRecyclerView.LoadMoreListener loadMoreListener = new AutoLoadRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            defaultMode = 3;
            pageNumber++;
            if (noMoreData) {   // 所有数据加载完成后
                loadMoreLayout.setVisibility(View.GONE);
                bottomMenuLayout.setVisibility(View.VISIBLE);
            } else {
                loadMoreLayout.setVisibility(View.VISIBLE);
            }
            loadSearchResults(search.getText().toString().trim(), pageNumber);
        }
    };
    /**
     * Scrolling up (negative dy) hides the end-of-list bar at the bottom.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy < 0) {
                bottomMenuLayout.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Tapping a history tag runs it as a new search. The history panel hides, the tag fills the
     * box with the cursor at its end, and paging resets to page 1 with the loading spinner shown.
     */
    FlowLayout.OnTagClickListener historyClickListener = new FlowLayout.OnTagClickListener() {
        @Override
        public void onTagClick(String tag) {
            flowLayoutViewgroup.setVisibility(View.GONE);
            viewpager.setVisibility(View.VISIBLE);
            search.setText(tag);
            search.setSelection(tag.length());
            noMoreData = false;
            defaultMode = 1;
            pageNumber = 1;
            loadingBar.setVisibility(View.VISIBLE);
            loadSearchResults(search.getText().toString().trim(), pageNumber);
            hideSoftKeyboard(SearchActivity.this,keyword);
        }
    };
    /**
     * Keeps the tab strip's selection in step with the tapped tab. With a single page there is
     * nothing else to switch.
     */
    com.flyco.tablayout.listener.OnTabSelectListener tabListener = new com.flyco.tablayout.listener.OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            tablayout.setCurrentTab(position);

        }

        @Override
        public void onTabReselect(int position) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        StatusBarUtils.setStatusBar(this);
        // Binding must follow setContentView, since the bound fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        defaultMode = 1;
        pagerAdapter = new SearchPagerAdapter();
        viewpager.setAdapter(pagerAdapter);
        tablayout.setViewPager(viewpager);
        // Stored history may be absent. In that case an empty list is used, so the later clear and
        // add calls have a list to act on.
        historyList = SpUtils.getList("history", String.class);
        if (historyList != null) {
            flowLayout.setItems(historyList, false);
        } else {
            historyList = new ArrayList<>();
            flowLayout.setItems(historyList, false);
        }
        flowLayout.setOnTagClickListener(historyClickListener);
        // The result views come from a separately inflated layout, so they must be found here
        // before the refresh and recycler listeners below are attached to them.
        initResultViews();
        refreshLayout.setColorSchemeResources(R.color.theme);
        refreshLayout.setOnRefreshListener(refreshListener);
        resultRecycler.setLoadMoreListener(loadMoreListener);
        // 注册滚动监听
        resultRecycler.addOnScrollListener(scrollListener);
        resultRecycler.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new SearchRvTabLeftAdapter(this);
        resultRecycler.setAdapter(resultAdapter);
        search.setOnTouchListener(searchTouchListener);
        // Returns true only for Enter key events, which consumes them. IME actions that arrive
        // without a key event return false and keep their default handling. Searching itself
        // starts from the canle button.
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        tablayout.setOnTabSelectListener(tabListener);
        showContentState();
    }

    private boolean initialized = false;
    private int tabIndex = 0;
    private String sortType = "0";

    @OnClick({R.id.delete, R.id.canle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clearing history empties the list, stores the empty list and removes every tag view.
            case R.id.delete:
                historyList.clear();
                SpUtils.putList("history", historyList);
                flowLayout.removeAllViews();
                break;
            // The canle button runs a search for the box text. Empty text does nothing beyond
            // resetting pageNumber.
            case R.id.canle:
                pageNumber = 1;
                String searchTxt = search.getText().toString();

                if (!TextUtils.isEmpty(searchTxt)) {
                    // History is capped at five, newest first. With [a,b,c,d,e] stored, searching
                    // f drops e and gives [f,a,b,c,d]. A keyword already present leaves the order
                    // unchanged.
                    if (historyList.size() == 5) {
                        if (!historyList.contains(searchTxt)) {
                            historyList.remove(4);
                            historyList.add(0, searchTxt);
                        }
                    } else {
                        if (!historyList.contains(searchTxt)) {
                            historyList.add(0, searchTxt);
                        }
                    }
                    // The list is stored before the request, so the keyword stays in history
                    // whatever the search returns.
                    SpUtils.putList("history", historyList);
                    flowLayoutViewgroup.setVisibility(View.GONE);
                    loadingBar.setVisibility(View.VISIBLE);
                    // Clearing noMoreData and setting mode 1 makes the request go out and makes
                    // handleResults replace the list rather than append to it.
                    noMoreData = false;
                    defaultMode = 1;
                    loadMoreLayout.setVisibility(View.GONE);
                    bottomMenuLayout.setVisibility(View.GONE);
                    loadSearchResults(searchTxt.toString().trim(), pageNumber);
                    hideSoftKeyboard(SearchActivity.this,keyword);
                }
                break;
        }
    }

    /**
     * Sends one page request unless noMoreData is set. In that case it only hides the load-more
     * footer and ends the list's loading state so it can ask again.
     */
    private void loadSearchResults(String searchWords, final int page) {
        if (noMoreData) {
            loadMoreLayout.setVisibility(View.GONE);
            resultRecycler.setLoading(false);
        } else {
            String pagesize = "";
            // Page size is 20 on tablets and 10 on phones. It is sent as a string along with the
            // stored token, or an empty token if none is stored.
            if (DeviceUtils.isTablet(RmyhApplication.getAppContext())) {
                pagesize = 20 + ""; // pad端每页20条数据
            } else {
                pagesize = 10 + ""; // 手机端每页10条数据
            }
            ApiClient.getInstance().getService().searchCourses(
                    SpUtils.getString(this, Constants.KEY_TOKEN, ""),
                    searchWords, String.valueOf(page), pagesize)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TopResponse<List<SearchListBean>>, Observable<List<SearchListBean>>>() {
                        @Override
                        public Observable<List<SearchListBean>> call(TopResponse<List<SearchListBean>> response) {
                            // Any status other than "200" becomes an error carrying the server's
                            // info text, which onError then shows as a toast.
                            if ("200".equals(response.getStatus())) {
                                return Observable.just(response.getData());
                            } else {
                                return Observable.error(new Throwable(response.getInfo()));
                            }
                        }
                    })
                    .subscribe(new Subscriber<List<SearchListBean>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The toast shows the error message when a network is available, and
                            // otherwise a fixed no-network notice.
                            if (NetworkUtils.isNetworkAvailable(RmyhApplication.getAppContext())) {
                                ToastUtils.show(e.getMessage());
                            } else {
                                ToastUtils.show("网络不可用，请检查网络！");
                            }
                            loadingBar.setVisibility(View.GONE);
                            refreshLayout.setRefreshing(false);
                            // A failed load-more hides its footer, takes back the page it advanced
                            // and lets the list ask for that page again.
                            loadMoreLayout.setVisibility(View.GONE);
                            resultRecycler.setLoading(false);
                            // For example, a failed request for page 3 puts pageNumber back at 2,
                            // so the next scroll asks for page 3 again.
                            if (defaultMode == 3) {
                                pageNumber--;
                            }
                        }

                        @Override
                        public void onNext(List<SearchListBean> searchResults) {
                            handleResults(searchResults);
                        }
                    });
        }
    }

    /**
     * 处理获取到的搜索结果
     *
     * @param searchResults 如果searchResults.size()<10, 则noMoreData = true
     */
    public void handleResults(List<SearchListBean> searchResults) {
        loadingBar.setVisibility(View.GONE);
        // For example, a phone page of 7 items sets noMoreData, so the next load-more sends
        // nothing.
        if (searchResults.size() < 10) {
            noMoreData = true;
        }

        refreshLayout.setRefreshing(false);
        resultRecycler.setLoading(false);

        // An empty reply to a new search or refresh shows the empty state and clears the adapter.
        // An empty reply to load-more only shows the end-of-list bar.
        if (searchResults.size() == 0) { // 服务器无数据返回
            if (defaultMode == 1 || defaultMode == 2) { // 首次搜索
                showEmptyState();
                resultAdapter.setSearchList(searchResults);
            } else {
                noMoreData = true; // 非首次搜索，已经没有数据显示
                loadMoreLayout.setVisibility(View.GONE);
                bottomMenuLayout.setVisibility(View.VISIBLE);
            }

        } else { // 服务器有数据返回，搜到数据
            // Modes 1 and 2 replace the adapter's list, while mode 3 appends after what is already
            // shown.
            if (defaultMode == 1 || defaultMode == 2) { // 搜索新的关键词的时候
                showContentState();
                resultAdapter.setSearchList(searchResults);
            } else if (defaultMode == 3) { //加载更多
                resultAdapter.addSearchList(searchResults);
                loadMoreLayout.setVisibility(View.GONE);
                bottomMenuLayout.setVisibility(View.GONE);
                resultRecycler.setLoading(false);
            }
        }
    }

    private void initResultViews() {
        // Inflated with no parent so that SearchPagerAdapter can add it to the pager as its one
        // page.
        resultView = LayoutInflater.from(this).inflate(R.layout.fragment_message, null, false);
        resultRecycler = (AutoLoadRecyclerView) resultView.findViewById(R.id.study_rv);
        refreshLayout = (SwipeRefreshLayout) resultView.findViewById(R.id.study_refresh);
        loadingBar = (ProgressBar) resultView.findViewById(R.id.loading_login);
        loadMoreLayout = (LinearLayout) resultView.findViewById(R.id.base_menu_load);
        bottomMenuLayout = (LinearLayout) resultView.findViewById(R.id.base_menu_bottom);
    }

    /**
     * Swaps the whole content area for the empty-result view. showContentState does the reverse.
     */
    public void showEmptyState() {
        searchEmpty.setVisibility(View.VISIBLE);
        searchContent.setVisibility(View.GONE);
    }

    public void showContentState() {
        searchEmpty.setVisibility(View.GONE);
        searchContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Counts every touch event on the search box. A plain tap gives a down and an up, so it
     * reaches 2, shows the history panel and reloads the stored history. Returning false lets the
     * box still take focus and place the cursor.
     */
    View.OnTouchListener searchTouchListener = new View.OnTouchListener() {
        int touchCount = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            touchCount++;
            if (touchCount == 2) {
                touchCount = 0;
                flowLayoutViewgroup.setVisibility(View.VISIBLE);
                // The old list is cleared and replaced with a fresh read, falling back to an empty
                // list when nothing is stored.
                historyList.clear();
                flowLayout.removeAllViews();
                historyList = SpUtils.getList("history", String.class);
                if (historyList != null) {
                    flowLayout.setItems(historyList, false);
                } else {
                    historyList = new ArrayList<>();
                    flowLayout.setItems(historyList, false);

                }
            }
            return false;
        }
    };

    /**
     * Serves one page titled by the single entry in titles. Each instantiateItem call adds the
     * same resultView, and isViewFromObject matches by identity.
     */
    class SearchPagerAdapter extends PagerAdapter {

        private String[] titles = new String[]{"我的课程"};


        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(resultView);
            return resultView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
