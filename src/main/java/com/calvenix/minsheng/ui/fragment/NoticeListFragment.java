/*
 * Shows a paged list of messages of one type, fetched from the remote service with a stored token
 * and wrapped in a StateLayout that switches between loading, error and normal views. onCreateView
 * starts the first load in init mode, while swipe-to-refresh and the list's load-more callback set
 * loadMode and then call loadNotices. When a response arrives, its subscriber reads loadMode, page
 * and loadComplete to decide whether to replace, append or stop. A short page, or passing the
 * tenth page, sets loadComplete, and further loads then return at once until a refresh or an error
 * clears it. Every callback checks unbinder first, because responses can arrive after the view is
 * destroyed.
 */
package com.calvenix.minsheng.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.DeviceUtils;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.bean.MessageListBean;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.ui.adapter.message.MessageRvTab1Adapter;
import com.calvenix.minsheng.view.AutoLoadRecyclerView;
import com.calvenix.minsheng.view.StateLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;

public class NoticeListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AutoLoadRecyclerView.LoadMoreListener {

    @BindView(R.id.notice_list_rv)
    AutoLoadRecyclerView mNoticeListRv;
    @BindView(R.id.notice_list_refresh)
    SwipeRefreshLayout mNoticeListRefresh;
    @BindView(R.id.base_menu_load)
    LinearLayout mBaseMenuLoad;
    @BindView(R.id.base_menu_bottom)
    LinearLayout mBaseMenuBottom;
    @BindView(R.id.item_textview)
    TextView mItemTextview;
    private Unbinder unbinder;
    private MessageRvTab1Adapter adapter;
    private String token;
    private String type;
    private String title;
    /**
     * Set when the server returns fewer items than a page, or once page passes ten; while it is
     * true, loadNotices sends no request.
     */
    private boolean loadComplete = false;
    private StateLayout stateLayout;

    /**
     * Set by each caller just before it requests, and read later by the subscriber to choose
     * between set, clear-and-refill and append.
     */
    public int loadMode = 0;

    public final int MODE_INIT = 1;
    public final int MODE_REFRESH = 2;
    public final int MODE_LOAD_MORE = 3;

    /**
     * Number of the last page requested, counted from 1. onLoadMore increments it before sending
     * the request, and a failed load-more takes it back.
     */
    private int page = 1;
    /**
     * Requires arguments holding "type" and "title". The inflated layout starts hidden inside the
     * StateLayout, which shows its loading view until a response calls showNormal or showError.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        title = bundle.getString("title");
        View view = inflater.inflate(R.layout.fragment_notice_list, container, false);
        view.setVisibility(View.GONE);
        loadMode = MODE_INIT;
        loadComplete = false;
        stateLayout = new StateLayout(container.getContext());
        stateLayout.showLoading();
        stateLayout.setNormalView(view);
        // Binding against the StateLayout works because the inflated view is now its child, so the
        // ids resolve inside the wrapper. The resulting unbinder also serves as the view-alive
        // flag for the network callbacks.
        unbinder = ButterKnife.bind(this, stateLayout);
        mNoticeListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // An upward scroll (negative dy) hides the end-of-list footer.
                if (dy < 0) {
                    mBaseMenuBottom.setVisibility(View.GONE);
                }
            }
        });
        mNoticeListRefresh.setColorSchemeResources(R.color.theme);
        mNoticeListRefresh.setOnRefreshListener(this);
        mNoticeListRv.setLoadMoreListener(this);
        // When no token is stored, an empty string is sent as is.
        token = SpUtils.getString(container.getContext(),Constants.TOKEN, "");
        // The request starts before the adapter is attached, but its result is delivered later on
        // the main thread, by which time the adapter below has been set.
        loadNotices(token, "1");
        mNoticeListRv.setLayoutManager(new LinearLayoutManager(container.getContext()));
        adapter = new MessageRvTab1Adapter();
        adapter.setType(type);
        mNoticeListRv.setAdapter(adapter);
        adapter.setTitle(title);
        return stateLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Sends the request for the given page, passed as text, unless loadComplete is set; in that
     * case it only clears the list's loading flag. The page sizes chosen here must match the size
     * checks in onNext, or end-of-list detection would use the wrong threshold.
     */
    private void loadNotices(final String token, final String page) {
        if (loadComplete) {
            mNoticeListRv.setLoading(false);
            return;
        }
        // Tablets load 20 items per page, phones 10
        String pageSize;
        if(DeviceUtils.isTablet(RmyhApplication.getAppContext())){
            pageSize  = "20";
        }else{
            pageSize  = "10";
        }

        // Runs the call on the IO scheduler, delivers on the main thread, and first turns the
        // response wrapper into either a plain list or an error.
        ApiClient.getInstance().getService()
                .getMessageList(token,type, page,pageSize)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<List<MessageListBean>>, Observable<List<MessageListBean>>>() {
                    @Override
                    public Observable<List<MessageListBean>> call(TopResponse<List<MessageListBean>> listTopResponse) {
                        return parseResponse(listTopResponse);
                    }

                    public Observable<List<MessageListBean>> parseResponse(TopResponse<List<MessageListBean>> listTopResponse) {
                        // Status "200" yields the data, with null replaced by an empty list so
                        // onNext never receives null. Any other status becomes an error whose
                        // message is the response info, which onError shows as a toast.
                        if ("200".equals(listTopResponse.getStatus())) {
                            List<MessageListBean> data = listTopResponse.getData();
                            if (data == null) {
                                data = new ArrayList<>();
                            }
                            return Observable.just(data);
                        } else return Observable.error(new Throwable(listTopResponse.getInfo()));
                    }
                })
                .subscribe(new Subscriber<List<MessageListBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (unbinder != null) {
                            // The toast appears only while a network is available, so offline
                            // failures show no message text.
                            if(NetworkUtils.isNetworkAvailable(RmyhApplication.getAppContext())){
                                ToastUtils.show(e.getMessage());
                            }
                            mNoticeListRefresh.setRefreshing(false);
                            mBaseMenuBottom.setVisibility(View.GONE);
                            mBaseMenuLoad.setVisibility(View.GONE);
                            // An error leaves loadComplete false and clears the list's loading
                            // flag so that a later refresh or load-more can try again.
                            loadComplete = false;
                            mNoticeListRv.setLoading(false);
                            // Only a first load or a refresh switches to the error view. A failed
                            // load-more keeps the items already shown and takes back its page, so
                            // the next load-more asks for it again. Retry reloads page 1 in the
                            // current mode.
                            if (loadMode == MODE_LOAD_MORE) {
                                NoticeListFragment.this.page--;
                            }
                            if (loadMode == MODE_INIT || loadMode == MODE_REFRESH) {
                                stateLayout.showError();
                                stateLayout.setOnRetryListener(new StateLayout.OnRetryListener() {
                                    @Override
                                    public void onRetry() {
                                        loadNotices(token, "1");
                                        stateLayout.showLoading();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onNext(List<MessageListBean> beans) {
                        if (unbinder != null) {
                            mNoticeListRefresh.setRefreshing(false);
                            stateLayout.showNormal();
                            mBaseMenuLoad.setVisibility(View.GONE);
                            if(DeviceUtils.isTablet(RmyhApplication.getAppContext())){
                                if (beans.size() <20) {
                                    loadComplete = true;
                                    mItemTextview.setText("已加载全部");
                                }
                            }else{
                                if (beans.size() <10) {
                                    loadComplete = true;
                                    mItemTextview.setText("已加载全部");
                                }
                            }
                            // Past ten pages the list stops and refers to the desktop version
                            if(NoticeListFragment.this.page >=11){
                                loadComplete = true;
                                beans.clear();
                                mItemTextview.setText("更多信息请去电脑端查看");
                            }
                            // An empty page leaves the adapter unchanged, so on init or refresh
                            // the list keeps what it had. On load-more, the loading flag is
                            // cleared and the footer is shown.
                            if (beans.size() == 0) {
                                if (loadMode != MODE_INIT && loadMode != MODE_REFRESH) {
                                    mNoticeListRv.setLoading(false);
                                    mBaseMenuBottom.setVisibility(View.GONE);
                                    mBaseMenuBottom.setVisibility(View.VISIBLE);
                                }

                            } else {
                                stateLayout.showNormal();
                                // Init hands the list to the adapter, refresh replaces the
                                // adapter's items in place, and load-more appends them and hides
                                // the footer.
                                if (loadMode == MODE_INIT) {
                                    adapter.setItems(beans);
                                } else if (loadMode == MODE_REFRESH) {
                                    mNoticeListRefresh.setRefreshing(false);
                                    adapter.getItems().clear();
                                    adapter.getItems().addAll(beans);
                                    adapter.notifyDataSetChanged();
                                } else if (loadMode == MODE_LOAD_MORE) {
                                    adapter.addItems(beans);
                                    adapter.notifyDataSetChanged();
                                    mBaseMenuBottom.setVisibility(View.GONE);
                                    mNoticeListRv.setLoading(false);
                                }
                            }
                        }

                    }
                });
    }

    @Override
    public void onRefresh() {
        loadComplete = false;
        loadMode = MODE_REFRESH;
        loadNotices(token, "1");
        page = 1;
        mBaseMenuBottom.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore() {
        // Page goes up before the request, for example from 3 to 4 for the fourth page. If
        // loadComplete is already set, loadNotices sends nothing and the end footer is shown
        // instead of the loading row.
        loadMode = MODE_LOAD_MORE;
        loadNotices(token, (++page) + "");
        if(loadComplete){
            mBaseMenuBottom.setVisibility(View.GONE);
            mBaseMenuBottom.setVisibility(View.VISIBLE);
        }else{
            mBaseMenuLoad.setVisibility(View.VISIBLE);
        }

    }
}
