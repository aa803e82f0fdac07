/*
 * Shows a paged help list, fetched with a fixed message type, inside a StateLayout with
 * pull-to-refresh and load-more. Each request sends the stored token, the type, a 1-based page and
 * a page size of 20 on tablets or 10 otherwise. A "200" status yields the data, with null turned
 * into an empty list; any other status goes to onError. loadMode tells the subscriber whether to
 * set, replace or append rows. noMoreData stops further requests once a short page or the page cap
 * is seen, and page is rolled back when a load-more fails.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.DeviceUtils;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.bean.MessageListBean;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.ui.activity.BaseActivity;
import com.calvenix.minsheng.ui.adapter.minsheng.MyHelpAdapter;
import com.calvenix.minsheng.view.AutoLoadRecyclerView;
import com.calvenix.minsheng.view.StateLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 使用帮助
 */

public class MyHelpActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AutoLoadRecyclerView.LoadMoreListener {

    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.commom_iv_select)
    ImageView commomIvSelect;
    /**
     * Bottom footer: shown when load-more finds no rows or the end is already known, and hidden on
     * upward scroll, refresh, error and a successful append.
     */
    @BindView(R.id.base_menu_bottom)
    LinearLayout mBaseMenuBottom;
    /**
     * Loading footer: shown while a load-more request is pending, and hidden by showMessages or
     * onError.
     */
    @BindView(R.id.base_menu_load)
    LinearLayout mBaseMenuLoad;
    @BindView(R.id.item_textview)
    TextView mItemTextview;
    @BindView(R.id.notice_list_rv)
    AutoLoadRecyclerView mNoticeListRv;

    @BindView(R.id.notice_list_refresh)
    SwipeRefreshLayout mNoticeListRefresh;

    private MyHelpAdapter adapter;
    private StateLayout stateLayout;
    /**
     * Set by a short page or the page cap; while true, loadMessages sends nothing. Cleared by
     * refresh and by any error.
     */
    private boolean noMoreData = false;

    /**
     * Holds one of the three MODE_ values below; it is set before each request and read when the
     * response or error arrives.
     */
    public int loadMode = 0;
    public final int MODE_INIT = 1;
    public final int MODE_REFRESH = 2;
    public final int MODE_LOAD_MORE = 3;

    private String token;
    /**
     * Sent unchanged as the message type on every request.
     */
    private String messageType = "4";
    /**
     * 1-based page number. onRefresh resets it to 1, onLoadMore increments it before
     * requesting, and a failed load-more takes it back.
     */
    private int page = 1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setLightMode(this);

        // Inflated without a parent and hidden, so only the StateLayout's loading state shows
        // until the first response.
        View inflate = LayoutInflater.from(this).inflate(com.calvenix.minsheng.R.layout.help_layout, null, false);
        inflate.setVisibility(View.GONE);
        loadMode = MODE_INIT;

        stateLayout = new StateLayout(this);
        stateLayout.showLoading();
        stateLayout.setNormalView(inflate);

        setContentView(stateLayout);
        // Uses the StateLayout as root, after setNormalView, so the views inside the inflated
        // layout can be found.
        ButterKnife.bind(this, stateLayout);
        commomIvTitle.setText("使用指南");
        commomIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Any upward scroll hides the bottom footer.
        mNoticeListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0) {
                    mBaseMenuBottom.setVisibility(View.GONE);
                }
            }
        });
        mNoticeListRefresh.setColorSchemeResources(com.calvenix.minsheng.R.color.theme);
        mNoticeListRefresh.setOnRefreshListener(this);
        mNoticeListRv.setLoadMoreListener(this);

        token = SpUtils.getString(this, Constants.TOKEN_KEY, "");
        // The request starts before the layout manager and adapter are set; its result comes
        // through the main thread's queue, so it is handled only after onCreate returns.
        loadMessages(token, page + "");
        mNoticeListRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyHelpAdapter();
        adapter.setTitle("使用指南");
        mNoticeListRv.setAdapter(adapter);
    }

    /**
     * 获取消息
     *
     * @param token
     */
    private void loadMessages(final String token, String page) {
        // When the end is already known, only the list's loading flag is cleared, no request is
        // made, and page keeps whatever onLoadMore set.
        if (noMoreData) {
            mNoticeListRv.setLoading(false);
        } else {
            String pageSize;
            // These sizes must match the thresholds of 20 and 10 in showMessages, which treat any
            // shorter page as the last.
            if (DeviceUtils.isTablet(RmyhApplication.getAppContext())) {
                pageSize = "20";
            } else {
                pageSize = "10";
            }
            ApiClient.getInstance().getService()
                    .getMessageList(token, messageType, page, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TopResponse<List<MessageListBean>>, Observable<List<MessageListBean>>>() {
                        @Override
                        public Observable<List<MessageListBean>> call(TopResponse<List<MessageListBean>> guideBeanTopResponse) {
                            return checkResponse(guideBeanTopResponse);
                        }

                        private Observable<List<MessageListBean>> checkResponse(TopResponse<List<MessageListBean>> response) {
                            if ("200".equals(response.getStatus())) {
                                // A null data field becomes an empty list, so showMessages can
                                // read its size and clear it.
                                if (response.getData() == null) {
                                    return Observable.<List<MessageListBean>>just(new ArrayList<MessageListBean>());
                                }
                                return Observable.just(response.getData());
                            } else {
                                return Observable.error(new Throwable(response.getInfo()));
                            }
                        }
                    })
                    .subscribe(new Subscriber<List<MessageListBean>>() {

                        private void showMessages(List<MessageListBean> messages) {
                            mNoticeListRefresh.setRefreshing(false);
                            stateLayout.showNormal();
                            mBaseMenuLoad.setVisibility(View.GONE);

                            // Example: on a phone, page 3 returning 7 rows gives 7 < 10, so
                            // noMoreData is set and the footer text changes, but the 7 rows are
                            // still shown.
                            if (DeviceUtils.isTablet(RmyhApplication.getAppContext())) {
                                if (messages.size() < 20) {
                                    noMoreData = true;
                                    mItemTextview.setText("已加载全部");
                                }
                            } else {
                                if (messages.size() < 10) {
                                    noMoreData = true;
                                    mItemTextview.setText("已加载全部");
                                }
                            }
                            // Qualified because, inside this anonymous class, a plain page means
                            // the String parameter. From page 11 on, the rows are dropped: on a
                            // phone, after ten full pages of 10, the eleventh page is cleared and
                            // 100 rows remain.
                            if (MyHelpActivity.this.page >= 11) {
                                noMoreData = true;
                                messages.clear();
                                mItemTextview.setText("更多信息请去电脑端查看");
                            }

                            // An empty result in INIT or REFRESH leaves the adapter as it was; in
                            // LOAD_MORE it ends the loading state and leaves the bottom footer
                            // visible.
                            if (messages.size() == 0) {
                                if (loadMode == MODE_INIT || loadMode == MODE_REFRESH) {
                                } else {
                                    mNoticeListRv.setLoading(false);
                                    mBaseMenuBottom.setVisibility(View.GONE);
                                    mBaseMenuBottom.setVisibility(View.VISIBLE);
                                }
                            } else {
                                stateLayout.showNormal();

                                // INIT passes the list to setMessages, REFRESH empties the
                                // adapter's own list and copies the rows in, and LOAD_MORE appends
                                // them and hides the footer.
                                if (loadMode == MODE_INIT) {
                                    adapter.setMessages(messages);
                                } else if (loadMode == MODE_REFRESH) {
                                    mNoticeListRefresh.setRefreshing(false);
                                    adapter.getMessages().clear();
                                    adapter.getMessages().addAll(messages);
                                    adapter.notifyDataSetChanged();
                                } else if (loadMode == MODE_LOAD_MORE) {
                                    adapter.addMessages(messages);
                                    adapter.notifyDataSetChanged();
                                    mBaseMenuBottom.setVisibility(View.GONE);
                                    mNoticeListRv.setLoading(false);
                                }
                            }
                        }

                        public void onCompleted() {
                        }

                        // Shows the error message only while a network is available, then hides
                        // the spinner and both footers.
                        public void onError(Throwable ex) {
                            if (NetworkUtils.isNetworkAvailable(RmyhApplication.getAppContext())) {
                                ToastUtils.show(ex.getMessage());
                            }
                            mNoticeListRefresh.setRefreshing(false);
                            mBaseMenuBottom.setVisibility(View.GONE);
                            mBaseMenuLoad.setVisibility(View.GONE);
                            // Cleared so a later load-more can try again, for the same page.
                            noMoreData = false;
                            // Undoes onLoadMore's increment: a failed request for page 4 leaves
                            // page at 3, so the next load-more asks for page 4 again.
                            if (loadMode == MODE_LOAD_MORE) {
                                MyHelpActivity.this.page--;
                                mNoticeListRv.setLoading(false);
                            }

                            // Only a failed first load or refresh swaps to the error page; a
                            // failed load-more keeps the rows already shown.
                            if (loadMode == MODE_INIT || loadMode == MODE_REFRESH) {
                                stateLayout.showError();
                                stateLayout.setOnRetryListener(new StateLayout.OnRetryListener() {
                                    @Override
                                    public void onRetry() {
                                        // Retries with the current page, which is 1 after onCreate
                                        // or onRefresh; loadMode is unchanged, so the response is
                                        // handled in the same mode.
                                        loadMessages(token, MyHelpActivity.this.page + "");
                                        stateLayout.showLoading();
                                    }
                                });
                            }
                        }

                        public void onNext(List<MessageListBean> messages) {
                            showMessages(messages);

                        }
                    });
        }
    }

    @Override
    public void onRefresh() {
        // Cleared before loadMessages, or its early return would skip the refresh request.
        noMoreData = false;
        loadMode = MODE_REFRESH;
        page = 1;
        loadMessages(token, page + "");
        mBaseMenuBottom.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore() {
        loadMode = MODE_LOAD_MORE;
        // Incremented before the call; loadMessages then decides whether any request is actually
        // sent.
        page++;
        loadMessages(token, page + "");
        // Runs right after loadMessages returns, before any response. A known end shows the bottom
        // footer; otherwise the loading footer stays up until showMessages or onError hides it.
        if (noMoreData) {
            mBaseMenuBottom.setVisibility(View.GONE);
            mBaseMenuBottom.setVisibility(View.VISIBLE);
        } else {
            mBaseMenuLoad.setVisibility(View.VISIBLE);
        }
    }
}
