/*
 * Shows a paged list of system messages and an unread count, both fetched with the saved token
 * through RxJava calls that run on an io thread and deliver their results on the main thread.
 * onCreate builds the list inside a StateLayout and requests page 1 and the count. Pull-to-refresh
 * wipes the stored read ids and reloads page 1, and reaching the end of the list requests the next
 * page. The shared flags allLoaded, defaultMode and pageNumber decide in showMessages whether a
 * page replaces the list, extends it or ends paging, and onError undoes a failed load-more.
 */
package com.calvenix.minsheng.ui.activity.message;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.DeviceUtils;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.bean.MessageInfo1;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.ui.activity.BaseActivity;
import com.calvenix.minsheng.ui.adapter.message.MessageRvTab2Adapter;
import com.calvenix.minsheng.view.AutoLoadRecyclerView;
import com.calvenix.minsheng.view.StateLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;

/**
 * Lists system messages page by page inside a StateLayout that switches between the loading, error
 * and normal views. defaultMode records which load is in flight: 1 is the first load, 2 is
 * pull-to-refresh and 3 is load-more. pageNumber holds the page number sent with the request.
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backIcon;
    private TextView titleText;
    private StateLayout stateLayout;
    private SwipeRefreshLayout refreshLayout;
    private AutoLoadRecyclerView recyclerView;
    private MessageRvTab2Adapter adapter;
    private LinearLayout loadMoreLayout;
    private LinearLayout bottomLayout;
    private TextView footerText;
    private String token;

    /**
     * Ids of messages the server marks as read, each followed by "#". Every non-empty page appends
     * to it and only a refresh empties it, so it holds the read ids of all pages loaded since
     * then.
     */
    private StringBuilder readIds = new StringBuilder();
    /**
     * Ids parsed back from the saved read-id string; handed to the adapter with every setData and
     * addData call.
     */
    private List<String> readIdList = new ArrayList<>();
    /**
     * Stays 0 until the unread-count response arrives, and is passed along with each list update.
     */
    private int unreadCount;
    /**
     * Set when a page is shorter than the page size or page 11 is reached; while it is true
     * loadMessages sends no request. Both refresh and any load error clear it.
     */
    private boolean allLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setLightMode(this);
        // First-load mode: a failure shows the error view and a success fills the adapter through
        // setData.
        defaultMode = 1;
        stateLayout = new StateLayout(this);
        // The loading view stays up until a response calls showNormal or showError.
        stateLayout.showLoading();
        View view = LayoutInflater.from(this).inflate(R.layout.activity_message, null, false);
        view.setVisibility(View.GONE);
        recyclerView = (AutoLoadRecyclerView) view.findViewById(R.id.study_rv);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.study_refresh);
        loadMoreLayout = (LinearLayout) view.findViewById(R.id.base_menu_load);
        bottomLayout = (LinearLayout) view.findViewById(R.id.base_menu_bottom);
        backIcon = (ImageView) view.findViewById(R.id.commom_iv_back);
        footerText = (TextView) view.findViewById(R.id.item_textview);
        backIcon.setOnClickListener(this);
        titleText = (TextView) view.findViewById(R.id.commom_iv_title);
        titleText.setText("系统消息");
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling back up (negative dy) hides the end-of-list footer that load-more
                // shows once paging is over.
                if(dy<0){
                    bottomLayout.setVisibility(View.GONE);
                }
            }
        });
        refreshLayout.setColorSchemeResources(R.color.theme);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // allLoaded must be cleared before loadMessages, or the request would be skipped;
                // the stored ids and the builder are wiped so they are rebuilt from page 1.
                allLoaded = false;
                SpUtils.putString(RmyhApplication.getAppContext(), Constants.READ_MESSAGE_IDS, "");
                SpUtils.getString(RmyhApplication.getAppContext(),Constants.READ_MESSAGE_IDS, "");
                readIds.delete(0, readIds.length());
                readIds.toString();
                // Mode 2 makes showMessages clear the adapter before setting the new page.
                defaultMode = 2;
                loadMessages(token , "2", "1");
                loadUnreadCount(token);
                // The response is delivered to the main thread only after this handler returns, so
                // showMessages already sees pageNumber reset to 1.
                pageNumber = 1;
                bottomLayout.setVisibility(View.GONE);
            }
        });
        recyclerView.setLoadMoreListener(new AutoLoadRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNumber is raised before the call so the next page is requested; onError
                // lowers it again if this load fails.
                defaultMode = 3;
                pageNumber++;
                loadMessages(token , "2", pageNumber + "");
                // The request finishes later, so allLoaded here reflects earlier pages: if they
                // ended paging the footer shows, otherwise the loading row shows until the
                // response hides it.
                if (allLoaded) {
                    loadMoreLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    loadMoreLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // The refresh and load-more listeners read this field too; they can only fire after
        // onCreate has returned.
        token = SpUtils.getString(this, Constants.TOKEN, "");
        // The adapter is created below this call; the response still finds it because results are
        // posted to the main thread after onCreate returns.
        loadMessages(token , "2", "1");
        loadUnreadCount(token);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageRvTab2Adapter();
        recyclerView.setAdapter(adapter);
        // The StateLayout becomes the activity's content, so showLoading, showError and showNormal
        // switch what the user sees.
        stateLayout.setNormalView(view);
        setContentView(stateLayout);
    }

    /**
     * Fetches the unread count through the service's markMessageRead call and stores it. Any
     * status other than "200" becomes an error carrying the server's info text, shown as a toast
     * when the network is up; otherwise a network-unavailable toast is shown.
     */
    private void loadUnreadCount(String token) {
        ApiClient.getInstance().getService()
                .markMessageRead(token)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(TopResponse<String> response) {
                        return parseResponse(response);
                    }

                    public Observable<String> parseResponse(TopResponse<String> response) {
                        if ("200".equals(response.getStatus())) {
                            return Observable.just(response.getData());
                        } else {
                            return Observable.error(new Throwable(response.getInfo()));
                        }
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (NetworkUtils.isNetworkAvailable(RmyhApplication.getAppContext())) {
                            ToastUtils.show(e.getMessage());
                        } else {
                            ToastUtils.show("网络不可用，请检查网络！");
                        }
                    }

                    @Override
                    public void onNext(String response) {
                        setUnreadCount(response);
                    }

                    private void setUnreadCount(String response) {
                        // A response of "3" gives unreadCount 3; data that is not a plain integer
                        // makes parseInt throw.
                        unreadCount = Integer.parseInt(response);
                        // The list may have reached the adapter before the count did.
                        adapter.setData(adapter.getItems(), readIdList, unreadCount);
                    }
                });
    }

    /**
     * Requests the given page of msgType messages. The page size is 10 on phones and 20 on tablets.
     */
    private void loadMessages(final String token , String msgType, String page) {
        // Once paging is over no request is made and only the list's loading flag is cleared.
        if (allLoaded) {
            recyclerView.setLoading(false);
        } else {
            // Larger pages on tablets
            String pagesize = "10";
            if (DeviceUtils.isTablet(this)) {
                pagesize = "20";
            }
            // Every argument is a string, e.g. token, type "2", page "3" and size "10" on a phone.
            ApiClient.getInstance().getService()
                    .getMessageIndex(token , msgType, page, pagesize)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TopResponse<List<MessageInfo1>>, Observable<List<MessageInfo1>>>() {
                        @Override
                        public Observable<List<MessageInfo1>> call(TopResponse<List<MessageInfo1>> response) {
                            return parseResponse(response);
                        }

                        public Observable<List<MessageInfo1>> parseResponse(TopResponse<List<MessageInfo1>>response) {
                            if ("200".equals(response.getStatus())) {
                                return Observable.just(response.getData());
                            } else {
                                return Observable.error(new Throwable(response.getInfo()));
                            }
                        }
                    }).subscribe(new Subscriber<List<MessageInfo1>>() {
                @Override
                public void onCompleted() {

                }
                @Override
                public void onError(Throwable e) {
                    // No toast is shown here when the network is down.
                    if (NetworkUtils.isNetworkAvailable(RmyhApplication.getAppContext())) {
                        ToastUtils.show(e.getMessage());
                    }
                    // Clearing allLoaded and the list's loading flag lets the next load-more try
                    // again, and a failed load-more takes back its page so that page is asked for
                    // again. Only a failed first load or refresh swaps the list for the error
                    // view, and tapping that view reloads page 1 and the unread count.
                    refreshLayout.setRefreshing(false);
                    loadMoreLayout.setVisibility(View.GONE);
                    allLoaded = false;
                    recyclerView.setLoading(false);
                    if (defaultMode == 3) {
                        pageNumber--;
                    }
                    if (defaultMode == 1 || defaultMode == 2) {
                        stateLayout.showError();
                        stateLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadMessages(token , "2", "1");
                                loadUnreadCount(token);
                                stateLayout.showLoading();
                            }
                        });
                    }
                }

                @Override
                public void onNext(List<MessageInfo1> messageInfoList) {
                    showMessages(messageInfoList);
                }

                // Decides from the page size and page number whether paging is over, records read
                // ids, then routes the page by defaultMode: mode 1 sets the list, mode 2 clears
                // and sets it, mode 3 appends.
                public void showMessages(List<MessageInfo1> messageInfoList) {
                    refreshLayout.setRefreshing(false);
                    stateLayout.showNormal();
                    // A page shorter than the page size is the last: 7 items on a phone (size 10),
                    // or 15 on a tablet (size 20), set allLoaded and the "all loaded" footer text.
                    if (DeviceUtils.isTablet(MessageActivity.this)) {
                        if (messageInfoList.size() < 20) {
                            allLoaded = true;
                            footerText.setText("已加载全部");
                        }
                    } else {
                        if (messageInfoList.size() < 10) {
                            allLoaded = true;
                            footerText.setText("已加载全部");
                        }
                    }
                    // Only the first ten pages are shown in the app
                    if (pageNumber >= 11) {
                        allLoaded = true;
                        // Emptying the page sends page 11 and later into the empty branch below,
                        // where load-more shows the footer and adds nothing.
                        messageInfoList.clear();
                        footerText.setText("更多信息请去电脑端查看");
                    }
                    if (messageInfoList.size() == 0) {
                        // An empty first load or refresh changes nothing further; an empty
                        // load-more ends loading and shows the footer.
                        if (defaultMode == 1 || defaultMode == 2) {

                        } else {
                            recyclerView.setLoading(false);
                            loadMoreLayout.setVisibility(View.GONE);
                            bottomLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        stateLayout.showNormal();
                        for (int i = 0; i < messageInfoList.size(); i++) {
                            String isRead = messageInfoList.get(i).getIsRead();
                            // Only items whose isRead is exactly "1" are recorded.
                            if ("1".equals(isRead)) {
                                readIds.append(messageInfoList.get(i).getId()).append("#");
                            }
                        }

                        // Store the collected ids without the trailing separator
                        int length = readIds.length();
                        if (length > 0) {
                            // For example, "12#15#" is stored as "12#15".
                            String s = readIds.toString().substring(0, readIds.toString().length() - 1);
                            SpUtils.putString(RmyhApplication.getAppContext(), Constants.READ_MESSAGE_IDS, s);
                        }
                        // The saved value is read back and split on "#", skipping empty pieces, to
                        // build the id list the adapter receives.
                        String readId = SpUtils.getString(RmyhApplication.getAppContext(), Constants.READ_MESSAGE_IDS, "");
                        if (!TextUtils.isEmpty(readId)) {
                            String[] split = readId.split("#");
                            try {
                                for (int i = 0; i < split.length; i++) {
                                    if (!split[i].equals("")) {
                                        readIdList.add(split[i]);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // defaultMode holds the mode of the latest load that was started, and that
                        // mode decides how this page enters the adapter.
                        if (defaultMode == 1) {
                            adapter.setData(messageInfoList, readIdList, unreadCount);
                        } else if (defaultMode == 2) {
                            refreshLayout.setRefreshing(false);
                            adapter.getItems().clear();
                            adapter.setData(messageInfoList, readIdList, unreadCount);
                        } else if (defaultMode == 3) {
                            // After appending, the loading row is hidden and the loading flag is
                            // cleared so the next scroll to the end can request again.
                            adapter.addData(messageInfoList, readIdList, unreadCount);
                            loadMoreLayout.setVisibility(View.GONE);
                            recyclerView.setLoading(false);
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        // Only the back icon registers this listener, so any click here closes the screen.
        finish();
    }
}
