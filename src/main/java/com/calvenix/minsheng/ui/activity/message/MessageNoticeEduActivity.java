/*
 * Shows one notice: the header comes from the MessageListBean passed in the intent, and the body
 * and attachment list come from a detail request made with the stored token and the notice id. The
 * request runs on the IO scheduler. A status other than "200" becomes an error. The result is
 * bound on the main thread by bindDetail, which keeps the HTML in htmlContent so onResume can load
 * it again. The pageFinished flag is set after a page finishes and cleared before each reload;
 * while it is set, the WebView client also sends any new navigation to an ACTION_VIEW intent.
 * Tapping an attachment opens the image viewer with every image attachment, opens the document
 * viewer for doc or docx, or shows a toast for any other type.
 */
package com.calvenix.minsheng.ui.activity.message;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.model.bean.MessageInfoBean;
import com.calvenix.minsheng.model.bean.MessageListBean;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.ui.activity.question.QuesFileDocActivity;
import com.calvenix.minsheng.ui.activity.question.QuesImageActivity;
import com.calvenix.minsheng.ui.adapter.PhotoViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Func1;
import rx.Subscriber;
import rx.Subscription;

/**
 * 通知详情：网页正文与附件列表
 */

public class MessageNoticeEduActivity extends AppCompatActivity {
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
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.adjust_bottom)
    RecyclerView adjustBottom;

    /**
     * False until the WebView reports a finished load. Once it is true, onPageStarted also hands
     * the new URL to an ACTION_VIEW intent. It is reset before each reload of htmlContent so the
     * reload itself is not sent out.
     */
    private boolean pageFinished = false;
    private String userToken;
    /**
     * HTML from the detail response with the font-size script appended. It stays null until
     * bindDetail runs, which keeps onResume from loading anything before the request returns.
     */
    private String htmlContent;
    private AttachmentAdapter attachmentAdapter;
    private String pageTitle;
    private MessageListBean messageListBean;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notice_edu);
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setLightMode(this);
        ButterKnife.bind(this);
        userToken = SpUtils.getString(this, Constants.TOKEN_KEY, "");
        Intent intent = getIntent();
        // The intent must carry a MessageListBean under "messageInfo". Its title and post time are
        // read below, and loadNoticeDetail reads its id.
        messageListBean = (MessageListBean) intent.getSerializableExtra("messageInfo");
        pageTitle = intent.getStringExtra("title");
        commomIvTitle.setText(pageTitle);
        noticeTitle.setText(messageListBean.getTitle());
        noticeTime.setText(messageListBean.getPosttime());
        WebSettings webSettings = this.webView.getSettings();
        // JavaScript is required for the script that bindDetail appends to enlarge paragraph text.
        webSettings.setJavaScriptEnabled(true);
        // A wide viewport together with overview mode lays the page out at full width and zooms
        // out to fit the screen.
        webSettings.setUseWideViewPort(true);
        //support zoom
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);

        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // 正文加载完成后，再打开的链接交给浏览器
                if (pageFinished) {
                    Uri uri = Uri.parse(url);
                    // ACTION_VIEW lets the system choose an app for the URL; startActivity throws
                    // if no app can handle it.
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                }

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Set after any finished load, so every navigation started after that point is
                // also sent out as an intent until the flag is cleared again.
                pageFinished = true;
                super.onPageFinished(view, url);
            }
        });

        adjustBottom.setLayoutManager(new LinearLayoutManager(this));
        attachmentAdapter = new AttachmentAdapter();
        adjustBottom.setFocusable(false);
        adjustBottom.setAdapter(attachmentAdapter);
        // Called after the adapter is attached, because bindDetail passes the attachments to
        // attachmentAdapter.
        loadNoticeDetail();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (htmlContent != null && webView != null) {
            // Cleared first so that the reload's own onPageStarted is not treated as a link tap
            // and sent out as an intent.
            pageFinished = false;
            webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
        }
    }

    private void loadNoticeDetail() {
        // Kept so that onDestroy can unsubscribe, which stops callbacks from reaching views that
        // are being torn down.
        subscription = ApiClient.getInstance()
                .getService()
                .getMessageInfo(userToken, "" + messageListBean.getId())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<MessageInfoBean>, Observable<MessageInfoBean>>() {
                    @Override
                    public Observable<MessageInfoBean> call(TopResponse<MessageInfoBean> response) {
                        // Only status "200" passes data on. Any other status becomes an error
                        // carrying the server's info text, and onError shows that text.
                        if ("200".equals(response.getStatus())) {
                            return Observable.just(response.getData());
                        } else {
                            return Observable.error(new Throwable(response.getInfo()));
                        }
                    }
                }).subscribe(new Subscriber<MessageInfoBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // With a network connection, the error's own message is shown, which is the server
                // info text for a non-200 status. Without a connection, a fixed message replaces
                // it.
                if (NetworkUtils.isNetworkAvailable(MessageNoticeEduActivity.this)) {
                    ToastUtils.show(e.getMessage());
                } else {
                    ToastUtils.show("网络不可用，请检查网络！");
                }
            }

            @Override
            public void onNext(MessageInfoBean messageInfoBean) {
                bindDetail(messageInfoBean);
            }
        });
    }

    private void bindDetail(MessageInfoBean bean) {
        htmlContent = bean.getContent();
        // 正文段落统一放大字号
        htmlContent = htmlContent + "<script>\n" +
                "var pppp = document.getElementsByTagName(\"p\");" +
                "\n" +
                "for(var i=0; i<pppp.length; i++){pppp[i].style.fontSize=\"32px\";} " +
                "</script>";
        // A null base URL gives relative links and resources in the content no base to resolve
        // against; the string is loaded as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
        // A null list leaves the list's visibility as the layout set it. An empty list hides it. A
        // non-empty list shows it and replaces the adapter's data.
        if (bean.getAttachments() != null) {
            if (bean.getAttachments().size() == 0) {
                adjustBottom.setVisibility(View.GONE);
            } else {
                adjustBottom.setVisibility(View.VISIBLE);
                attachmentAdapter.setAttachments(bean.getAttachments());
            }
        }
    }

    @Override
    protected void onDestroy() {
        pageFinished = false;
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // All views are detached from the window's decor view, and the WebView is hidden and
        // emptied, before destroy is called on it.
        ViewGroup vg = (ViewGroup) (getWindow().getDecorView());
        vg.removeAllViews();
        webView.setVisibility(View.GONE);
        webView.removeAllViews();
        webView.destroy();
        super.onDestroy();
    }

    @OnClick(R.id.commom_iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Each row is a plain TextView showing an attachment name. The adapter holds the list passed
     * to setAttachments, and imageAttachments is refilled on every click.
     */
    class AttachmentAdapter extends RecyclerView.Adapter<PhotoViewHolder> {

        /**
         * Starts empty so getItemCount returns 0 before data arrives. setAttachments replaces this
         * reference; it does not copy the list.
         */
        private List<MessageInfoBean.AttachmentsBean> attachments = new ArrayList<>();
        /**
         * Declared as ArrayList because it is passed whole to putExtra, which takes it as a
         * Serializable.
         */
        private ArrayList<MessageInfoBean.AttachmentsBean> imageAttachments = new ArrayList<>();

        @Override
        public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder wraps a new TextView. All of its styling is applied in bind.
            return new AttachmentHolder(new TextView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(PhotoViewHolder holder, int position) {
            ((AttachmentHolder) holder).bind(position);
        }

        @Override
        public int getItemCount() {
            return attachments == null ? 0 : attachments.size();
        }

        public void setAttachments(List<MessageInfoBean.AttachmentsBean> attachments) {
            this.attachments = attachments;
            notifyDataSetChanged();
        }

        class AttachmentHolder extends PhotoViewHolder implements View.OnClickListener {
            TextView textView;
            /**
             * Position of the bound item. bind updates it so that onClick reads the attachment
             * currently shown in this row.
             */
            int position;

            public AttachmentHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                textView = (TextView) itemView;
            }

            public void bind(int position) {
                this.position = position;
                // The text size is in sp; the padding values are raw pixels.
                textView.setTextColor(Color.parseColor("#55B0FF"));
                textView.setTextSize(15);
                textView.setPadding(0, 6, 6, 6);
                // Appending "" turns a null name into the text "null" instead of passing null to
                // setText.
                textView.setText(attachments.get(position).getName() + "");
            }

            @Override
            public void onClick(View v) {
                // 收集全部图片附件，供图片浏览页使用
                imageAttachments.clear();
                // The list is rebuilt on every tap, and the image viewer receives all of it,
                // whichever image was tapped.
                for (MessageInfoBean.AttachmentsBean attachmentsBean : attachments) {
                    String fileName = attachmentsBean.getName() + "";
                    // The suffix is the text after the last dot, so "plan.v2.JPG" gives "JPG". A
                    // name with no dot gives lastIndexOf -1, and the whole name becomes the
                    // suffix.
                    String suffix = fileName.substring(fileName.lastIndexOf(".") + 1
                            , fileName.length());
                    // Only these six spellings count as images; mixed case such as "Jpg" does not
                    // match.
                    if ("png".equals(suffix) || "PNG".equals(suffix) || "jpg".equals(suffix) || "JPG".equals(suffix)
                            || "jpeg".equals(suffix) || "JPEG".equals(suffix)) {
                        imageAttachments.add(attachmentsBean);
                    }

                }

                MessageInfoBean.AttachmentsBean attachmentsBean = attachments.get(position);
                String fileName = attachmentsBean.getName() + "";
                String suffix = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                // The same extension test decides how the tapped item opens. An image opens the
                // image viewer with the full list of images. doc and docx open the document viewer
                // with only the tapped attachment. Anything else shows a toast.
                if ("png".equals(suffix) || "PNG".equals(suffix) || "jpg".equals(suffix) || "JPG".equals(suffix)
                        || "jpeg".equals(suffix) || "JPEG".equals(suffix)) {
                    Intent pictureIntent = new Intent(v.getContext(), QuesImageActivity.class);
                    pictureIntent.putExtra("url", imageAttachments);
                    v.getContext().startActivity(pictureIntent);
                } else if ("doc".equals(suffix)) {
                    Intent intent = new Intent(v.getContext(), QuesFileDocActivity.class);
                    intent.putExtra("url", attachmentsBean);
                    v.getContext().startActivity(intent);
                } else if ("docx".equals(suffix)) {
                    Intent intent = new Intent(v.getContext(), QuesFileDocActivity.class);
                    intent.putExtra("url", attachmentsBean);
                    v.getContext().startActivity(intent);
                } else {
                    ToastUtils.show("暂不支持" + suffix + "格式附件的查看,请到PC端查看。");

                }
            }
        }
    }
}
