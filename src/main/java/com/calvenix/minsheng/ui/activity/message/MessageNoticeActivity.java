/*
 * Shows one notice that the launching Intent passes as a serialized MessageInfo. Title, formatted
 * post time and sender are set at once; a detail request by the notice's id and source then fills
 * in the HTML body and the attachment list. The request runs on an io thread, delivers on the main
 * thread, and its Subscription is released in onDestroy. Each attachment row is a TextView showing
 * the file name, and tapping it opens images in an image viewer, .doc and .docx files in a
 * document viewer, and shows a toast for anything else.
 */
package com.calvenix.minsheng.ui.activity.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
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
import com.calvenix.minsheng.model.bean.AnswerAdjunctInfo;
import com.calvenix.minsheng.model.bean.Message;
import com.calvenix.minsheng.model.bean.MessageInfo;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.ui.activity.BaseActivity;
import com.calvenix.minsheng.ui.adapter.PhotoViewHolder;
import com.calvenix.minsheng.ui.activity.question.QuesFileDocActivity;
import com.calvenix.minsheng.ui.activity.question.QuesImageActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class MessageNoticeActivity extends BaseActivity {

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
    @BindView(R.id.listview)
    RecyclerView listview;

    private MessageInfo messageInfo;
    private String token;
    private AttachmentAdapter attachmentAdapter;
    /**
     * Holds the detail request so onDestroy can unsubscribe it and no result reaches the views
     * after the screen is gone.
     */
    private Subscription subscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagenotice);
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setLightMode(this);
        // Must follow setContentView so the annotated views can be found in the inflated layout;
        // the fields are null until then.
        ButterKnife.bind(this);
        commomIvTitle.setText("通知公告");
        token = SpUtils.getString(this, Constants.TOKEN, "");

        // The "messageInfo" extra is required; the lines below dereference it directly.
        messageInfo = (MessageInfo) getIntent().getSerializableExtra("messageInfo");
        noticeTitle.setText(messageInfo.getTitle());
        // getPosttime must be a numeric string, or Long.parseLong throws.
        noticeTime.setText(DateFormatUtil.formatDateTime(Long.parseLong(messageInfo.getPosttime())));
        noticeTissue.setText(messageInfo.getFrom());
        listview.setLayoutManager(new LinearLayoutManager(this));
        attachmentAdapter = new AttachmentAdapter();
        listview.setFocusable(false);
        listview.setAdapter(attachmentAdapter);
        loadNoticeDetail();
    }

    @OnClick(R.id.commom_iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void loadNoticeDetail() {
        // Requests the detail with the token, the notice id, the fixed argument "1" and the
        // notice's source. A status other than "200" becomes an error carrying the server's info
        // text, which onError shows as a toast when the network is up.
        subscription = ApiClient.getInstance().getService()
                .getMessageDetail(token, messageInfo.getId(), "1", messageInfo.getSource())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<Message>, Observable<Message>>() {
                    @Override
                    public Observable<Message> call(TopResponse<Message> response) {
                        return parseResponse(response);
                    }

                    public Observable<Message> parseResponse(TopResponse<Message>response) {
                        if ("200".equals(response.getStatus())) {
                            return Observable.just(response.getData());
                        } else {
                            return Observable.error(new Throwable(response.getInfo()));
                        }
                    }

                })
                .subscribe(new Subscriber<Message>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (NetworkUtils.isNetworkAvailable(MessageNoticeActivity.this)) {
                            ToastUtils.show(e.getMessage());
                        } else {

                            ToastUtils.show("网络不可用，请检查网络！");
                        }
                    }

                    @Override
                    public void onNext(Message message) {
                        showNotice(message);
                    }

                    private void showNotice(Message message) {
                        // A null body leaves the content text and the attachment list as they
                        // were.
                        if (message != null) {
                            // Html.fromHtml renders the body's HTML tags as styled text.
                            noticeContent.setText(Html.fromHtml(message.getContent()));
                            // The adapter takes this list as its own and redraws; a null list
                            // gives zero rows through getItemCount.
                            attachmentAdapter.setAttachments(message.getAttach());
                        }
                    }
                });
    }

    /**
     * Its view holders are inner classes, so they read this adapter's attachments and
     * imageAttachments directly.
     */
    class AttachmentAdapter extends RecyclerView.Adapter{
        private List<AnswerAdjunctInfo> attachments = new ArrayList<>();

        public void setAttachments(List<AnswerAdjunctInfo> attachments) {
            this.attachments = attachments;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return attachments == null ? 0 : attachments.size();
        }

        @Override
        public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return newViewHolder(parent, viewType);
        }

        /**
         * Rebuilt on each row click and passed whole to the image viewer.
         */
        private ArrayList<AnswerAdjunctInfo> imageAttachments = new ArrayList<>();

        public AttachmentViewHolder newViewHolder(ViewGroup parent, int viewType) {
            // Each row is a bare TextView, styled in bind.
            TextView textView = new TextView(parent.getContext());
            return new AttachmentViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((AttachmentViewHolder) holder,position);
        }

        public void bindViewHolder(AttachmentViewHolder holder, int position) {
            holder.bind(position);
        }

        class AttachmentViewHolder extends PhotoViewHolder implements View.OnClickListener {

            private TextView textView;
            private int position;

            public AttachmentViewHolder(View view) {
                super(view);
                view.setOnClickListener(this);
                textView = (TextView) view;
            }

            public void bind(int position) {
                // Stored so onClick knows which attachment was tapped.
                this.position = position;
                textView.setTextColor(Color.parseColor("#55B0FF"));
                textView.setTextSize(15);
                // setTextSize takes sp, while setPadding takes pixels.
                textView.setPadding(0,6,6,6);
                textView.setText(attachments.get(position).getRealname());
            }

            @Override
            public void onClick(View v) {
                // Collect all image attachments so the viewer can page through them
                imageAttachments.clear();
                for (AnswerAdjunctInfo answerAdjunctInfo : attachments) {
                    String realname = answerAdjunctInfo.getRealname();
                    // The suffix is the text after the last dot: "a.b.JPG" gives "JPG"; a name
                    // with no dot gives the whole name, since lastIndexOf returns -1.
                    String suffix = realname.substring(realname.lastIndexOf(".") + 1, realname.length());
                    // Only these six exact spellings count as images; "Jpg" would not.
                    if ("png".equals(suffix) || "PNG".equals(suffix)
                            || "jpg".equals(suffix) || "JPG".equals(suffix)
                            || "jpeg".equals(suffix) || "JPEG".equals(suffix)) {
                        imageAttachments.add(answerAdjunctInfo);
                    }
                }
                AnswerAdjunctInfo answerAdjunctInfo = attachments.get(position);
                String realname = answerAdjunctInfo.getRealname();
                String suffix = realname.substring(realname.lastIndexOf(".") + 1, realname.length());
                if ("png".equals(suffix) || "PNG".equals(suffix)
                        || "jpg".equals(suffix) || "JPG".equals(suffix)
                        || "jpeg".equals(suffix) || "JPEG".equals(suffix)) {
                    // The viewer gets the full image list under "url", not just the tapped image.
                    Intent intent = new Intent(v.getContext(), QuesImageActivity.class);
                    intent.putExtra("url",imageAttachments);
                    v.getContext().startActivity(intent);
                } else if ("doc".equals(suffix)) {
                    Intent intent = new Intent(v.getContext(), QuesFileDocActivity.class);
                    intent.putExtra("url", answerAdjunctInfo);
                    v.getContext().startActivity(intent);
                } else if ("docx".equals(suffix)) {
                    Intent intent1 = new Intent(v.getContext(), QuesFileDocActivity.class);
                    intent1.putExtra("url", answerAdjunctInfo);
                    v.getContext().startActivity(intent1);
                } else {
                    // The toast names the suffix that is not supported.
                    ToastUtils.show("暂不支持"+ suffix + "格式附件的查看,请到PC端查看。");
                }
            }
        }
    }
}
