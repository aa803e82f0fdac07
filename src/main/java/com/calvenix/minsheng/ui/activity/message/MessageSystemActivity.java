/*
 * Shows one system message. The title, time and sender come from the MessageInfo1 passed in the
 * intent. The body comes from a detail request sent on the IO scheduler with the stored token, the
 * message id, a fixed "2" and the message source. A response whose status is not "200" becomes an
 * error. That error's info text is shown as a toast, or a fixed network message is shown if the
 * device is offline. The returned content is HTML, and it is rendered as styled text in a
 * TextView.
 */
package com.calvenix.minsheng.ui.activity.message;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.DateFormatUtil;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.model.bean.Message;
import com.calvenix.minsheng.model.bean.MessageInfo1;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.ui.activity.BaseActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Func1;
import rx.Subscriber;

/**
 * 系统消息正文
 */

public class MessageSystemActivity extends BaseActivity {
    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.notice_title)
    TextView noticeTitle;
    @BindView(R.id.notice_time)
    TextView noticeTime;
    @BindView(R.id.notice_tissue)
    TextView noticeTissue;
    @BindView(R.id.notice_content)
    TextView noticeContent;

    private String userToken;
    private MessageInfo1 messageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagesystem);
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setLightMode(this);
        ButterKnife.bind(this);
        commomIvTitle.setText("系统消息");
        userToken = SpUtils.getString(this, Constants.TOKEN_KEY, "");
        // The intent must carry a MessageInfo1 under "messageInfo1"; all header fields and the
        // request arguments are read from it.
        messageInfo = (MessageInfo1) getIntent().getSerializableExtra("messageInfo1");
        noticeTitle.setText(messageInfo.getTitle());
        // posttime must be a numeric string. Long.parseLong throws NumberFormatException for text
        // such as "" or "abc", and that would fail onCreate.
        noticeTime.setText(DateFormatUtil.formatTime(Long.parseLong(messageInfo.getPosttime())));
        noticeTissue.setText(messageInfo.getFrom());
        loadMessageDetail();
    }

    @OnClick(R.id.commom_iv_back)
    public void onViewClicked() {
        finish();
    }

    private void loadMessageDetail() {
        // The Subscription returned by subscribe is not stored, so it is not unsubscribed when the
        // activity is destroyed.
        ApiClient.getInstance()
                .getService()
                .getMessageDetail(userToken, messageInfo.getId(), "2", messageInfo.getSource())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<Message>, Observable<Message>>() {
                    @Override
                    public Observable<Message> call(TopResponse<Message> tTopResponse) {
                        // Only status "200" passes data on; any other status turns into an error
                        // carrying the server's info text.
                        if ("200".equals(tTopResponse.getStatus())) {
                            return Observable.just(tTopResponse.getData());
                        } else {
                            return Observable.error(new Throwable(tTopResponse.getInfo()));
                        }
                    }
                }).subscribe(new Subscriber<Message>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // With a network connection, the server or exception message is shown; without
                // one, a fixed network message replaces it.
                if (NetworkUtils.isNetworkAvailable(MessageSystemActivity.this)) {
                    ToastUtils.show(e.getMessage());
                } else {
                    ToastUtils.show("网络不可用，请检查网络！");
                }
            }

            @Override
            public void onNext(Message message) {
                showMessage(message);

            }

            public void showMessage(Message message) {
                // Html.fromHtml turns the basic tags into text styling; it does not run scripts or
                // load page resources.
                noticeContent.setText(Html.fromHtml(message.getContent()));

            }
        });
    }
}
