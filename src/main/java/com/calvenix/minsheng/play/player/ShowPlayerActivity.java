/*
 * Shows a single notice. Its title and post time come from the MessageListBean passed in the
 * intent, while the body, an optional video and a list of attachments come from a detail request
 * made with the stored token. onCreate binds the views and calls initView, which sets up the
 * WebView and the attachment list and then starts loadNotice. The request's result starts the
 * player when a video code is present, loads the HTML body and fills the attachment list. The
 * player's full-screen button, the back keys, configuration changes and an accelerometer listener
 * all switch between a portrait layout with the notice details and a landscape layout where only
 * the player fills the window. Playback follows onResume and onPause once the player has reported
 * its first start, and a screen lock reported by the player stops accelerometer-driven rotation.
 */
package com.calvenix.minsheng.play.player;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.player.player.PlayerListener;
import com.android.player.player.PlayerView;
import com.android.player.player.VideoPlayerManager;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.bean.MessageInfoBean;
import com.calvenix.minsheng.model.bean.MessageListBean;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.ui.activity.question.QuesFileDocActivity;
import com.calvenix.minsheng.ui.activity.question.QuesImageActivity;
import com.calvenix.minsheng.ui.adapter.PhotoViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;

public class ShowPlayerActivity extends Activity implements SensorEventListener, PlayerListener {
    private final String tag = this.getClass().getSimpleName();
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.adjust_bottom)
    RecyclerView adjustBottom;
    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_cancel)
    TextView commomIvCancel;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.title_view)
    LinearLayout titleView;
    @BindView(R.id.notice_title)
    TextView noticeTitle;
    @BindView(R.id.notice_time)
    TextView noticeTime;
    @BindView(R.id.notice_tissue)
    TextView noticeTissue;
    @BindView(R.id.wie_view_layout)
    LinearLayout wieViewLayout;
    @BindView(R.id.info_view)
    LinearLayout infoView;
    private RmyhApplication application;
    private WindowManager windowManager;
    private ConnectivityManager connectivityManager;
    private PlayerView playerView;
    private VideoPlayerManager playerManager;
    private boolean playerPrepared;
    /**
     * True only between enterLandscape and enterPortrait; the back handlers use it to leave full
     * screen before leaving the screen.
     */
    private boolean fullScreen;
    private MessageListBean messageInfo;
    private String content;
    /**
     * Stays false until the body's first load finishes, so that load is not sent to an external
     * viewer. It is reset before each reload in onResume.
     */
    private boolean pageFinished = false;
    /**
     * Kept so that returning to portrait can restore the attachment list's visibility, which
     * landscape always hides.
     */
    private boolean hasAttachments = false;
    private String title;
    private SensorManager sensorManager;

    /**
     * Holds the last accelerometer readings, truncated to whole numbers. They start at 0, so the
     * first event is compared against zero.
     */
    private int lastX;
    private int lastY;
    private Calendar calendar;
    private int lastZ;
    /**
     * Stores, in whole seconds, the time of the last movement that handed the orientation back to
     * the sensor.
     */
    private long lastShakeTime = 0;
    private boolean screenLocked;
    private AttachmentAdapter attachmentAdapter;
    /**
     * density and playerHeight stay 0 until layoutPlayerView's posted task runs, and enterPortrait
     * reuses them to size the player in portrait.
     */
    private float density;
    private int playerHeight;
    private String token;
    private String text = "";

    @OnClick(R.id.commom_iv_cancel)
    public void onViewClicked() {
        finish();
    }

    /**
     * Fetches the notice detail on the io scheduler and handles the result on the main thread. The
     * flatMap turns any status other than "200" into an error carrying the server's info text, so
     * onNext only receives data from a "200" response.
     */
    private void loadNotice() {
        ApiClient.getInstance().getService().getMessageInfo(token, "" + messageInfo.getId())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<MessageInfoBean>, Observable<MessageInfoBean>>() {
                    @Override
                    public Observable<MessageInfoBean> call(TopResponse<MessageInfoBean> messageInfoTopResponse) {
                        if ("200".equals(messageInfoTopResponse.getStatus())) {
                            return Observable.just(messageInfoTopResponse.getData());
                        } else {
                            return Observable.error(new Throwable(messageInfoTopResponse.getInfo()));
                        }
                    }
                })
                .subscribe(new Subscriber<MessageInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // With a network available, the error's own message is shown; without one,
                        // a fixed network-unavailable message is shown instead.
                        if (NetworkUtils.isNetworkAvailable(ShowPlayerActivity.this)) {
                            ToastUtils.show(e.getMessage());
                        } else {
                            ToastUtils.show("网络不可用，请检查网络！");
                        }
                    }

                    @Override
                    public void onNext(MessageInfoBean notice) {
                        // With an empty video code no player manager is created, so playerManager
                        // stays null; onBackPressed, onDestroy and onConfigurationChanged check
                        // for that.
                        if (TextUtils.isEmpty(notice.getCode())) {
                            /*没有视频地址*/
                            playerView.setVisibility(View.GONE);
                        } else {
                            startPlayer(notice.getCode());
                        }
                        // The body is kept in content so that onResume can load it again.
                        content = notice.getContent();

                        // The appended script runs after the body's own markup and sets every p
                        // element's font size to 32px. It only runs because initView enables
                        // JavaScript.
                        content = content+ "<script>\n" +
                                "var pppp = document.getElementsByTagName(\"p\");\n" +
                                "for(var i=0; i<pppp.length; i++){pppp[i].style.fontSize=\"32px\";} </script>";
                        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

                        // A null attachment list leaves the list view and hasAttachments as they
                        // were, while an empty list hides the view.
                        if (notice.getAttachments() != null) {
                            if (notice.getAttachments().size() == 0) {
                                adjustBottom.setVisibility(View.GONE);
                                hasAttachments = false;
                            } else {
                                adjustBottom.setVisibility(View.VISIBLE);
                                attachmentAdapter.setAttachments(notice.getAttachments());
                                hasAttachments = true;
                            }
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        application = (RmyhApplication) getApplication();
        // The no-title feature has to be requested before setContentView, and ButterKnife.bind
        // needs the content view in place to find its ids.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_show_player);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setLightMode(this);

        windowManager = (WindowManager) RmyhApplication.getAppContext().getSystemService(WINDOW_SERVICE);
        connectivityManager = (ConnectivityManager) RmyhApplication.getAppContext().getSystemService(CONNECTIVITY_SERVICE);
        sensorManager = (SensorManager) RmyhApplication.getAppContext().getSystemService(SENSOR_SERVICE);

        Intent intent = getIntent();

        messageInfo = (MessageListBean) intent.getSerializableExtra("messageInfo");
        title = intent.getStringExtra("title");
        // token must be read and playerView found before initView, because initView starts the
        // request whose callbacks use both. A missing token reads as an empty string.
        token = SpUtils.getString(this, Constants.TOKEN, "");
        playerView = (PlayerView) findViewById(R.id.player_view);
        initView();
    }

    /**
     * Called from the request's success callback. The player's size is fixed first through a
     * posted layout step. A new manager is then built, set to non-rotatable and non-full-screen,
     * and given this activity as its listener. Mobile data is refused when the "isselect"
     * preference is "0", which is also its value when unset. The stored session ids, or an empty
     * set, are passed along with the token.
     */
    private void startPlayer(String vUrl) {
        playerView.setVisibility(View.VISIBLE);
        layoutPlayerView();
        playerManager = new VideoPlayerManager(this, playerView);
        playerManager.setRotatable(false);
        playerManager.setFullScreen(false);
        playerManager.initPlayers();
        playerManager.setPlayerListener(this);
        if (SpUtils.getString(this, "isselect", "0").equals("0")) {
            playerManager.setMobileDataAllowed(false);
        } else {
            playerManager.setMobileDataAllowed(true);
        }
        Set<String> sessionIds = SpUtils.getStringSet(RmyhApplication.getAppContext(), "sessionid", new HashSet<String>());
        playerManager.playVideo(sessionIds, token, vUrl);
        // Keeps the display awake while this window shows the player.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Pins the current landscape direction: ROTATION_90 maps to landscape and ROTATION_270 to
     * reverse landscape. At 0 or 180 the requested orientation is left unchanged.
     */
    private void setOrientationFromRotation() {
        int rotation = windowManager.getDefaultDisplay().getRotation();

        if (rotation == Surface.ROTATION_90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (rotation == Surface.ROTATION_270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
    }

    @Override
    public void onBackPressed() {
        // In full-screen landscape, back first returns to the portrait layout. A second back, now
        // with fullScreen false, leaves the screen.
        if (fullScreen && playerManager != null && !playerManager.portraitMode) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            enterPortrait();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the player's screen lock is on, the accelerometer is not registered, so rotation
        // stays pinned.
        if (!screenLocked) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        }
        // playerPrepared is set only by onPlayStart, so start() is never called before the player
        // is ready.
        if (playerPrepared) {
            playerManager.start();
        }
        // The body is loaded again on each resume. pageFinished is cleared first so that this load
        // is not treated as a link and sent to an external viewer.
        if (content != null && webView != null) {
            pageFinished = false;
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onPause() {
        if (playerPrepared) {
            playerManager.stop();
        }

        super.onPause();
    }

    @Override
    protected void onStop() {
        // Stops accelerometer events while the activity is hidden, and pins a landscape
        // orientation if the device is turned that way.
        sensorManager.unregisterListener(this);
        setOrientationFromRotation();

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The player is released only if one was created. The decor's views are removed, and the
        // WebView is hidden and emptied before it is destroyed.
        if (playerManager != null) {
            playerManager.unregisterNetworkReceiver();
            playerManager.release();
        }
        connectivityManager = null;
        pageFinished = false;
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        webView.setVisibility(View.GONE);
        webView.removeAllViews();
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void initView() {
        // The screen title comes from the intent, and the notice's title and post time come from
        // messageInfo, so these show before the detail request returns.
        commomIvTitle.setText(title);
        noticeTitle.setText(messageInfo.getTitle());
        noticeTime.setText(messageInfo.getPosttime());

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the font-size script appended in loadNotice. Wide viewport and
        // overview mode fit the page to the view's width, and zoom is allowed.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // once the content has loaded, further navigation opens in an external viewer
                if (pageFinished) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pageFinished = true;
                super.onPageFinished(view, url);
            }
        });

        // The attachment adapter must exist before loadNotice runs, since the success callback
        // hands it the attachment list.
        adjustBottom.setLayoutManager(new LinearLayoutManager(this));
        attachmentAdapter = new AttachmentAdapter();
        adjustBottom.setFocusable(false);
        adjustBottom.setAdapter(attachmentAdapter);

        loadNotice();
    }

    @Override
    public void onPlayStart() {
        playerPrepared = true;
    }

    @Override
    public void onPlayResume() {

    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayComplete() {

    }

    @Override
    public void onPlayError() {

    }

    @Override
    public void onProgress(long position) {

    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingEnd() {

    }

    /**
     * Back from the player's own controls leaves full screen if it is active, and otherwise closes
     * the screen.
     */
    @Override
    public void onBackClick() {
        if (fullScreen) {
            toggleOrientation();
        } else {
            finish();
        }
    }

    @Override
    public void onFullscreenClick() {
        toggleOrientation();
    }

    /**
     * playerManager must be non-null here, because it is read without a check.
     */
    private void toggleOrientation() {
        // portraitMode true means the portrait layout is active, so a toggle goes to
        // landscape.
        if (playerManager.portraitMode) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            enterLandscape();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            enterPortrait();
        }
    }

    /**
     * Undoes enterLandscape. It shows the title bar and notice details again, and restores the
     * attachment list only if the notice had attachments. The player gets back the height computed
     * by layoutPlayerView, with 10dp side margins.
     */
    private void enterPortrait() {
        playerManager.setBodyRotatable(false);
        fullScreen = false;

        playerManager.portraitMode = true;
        playerManager.updateControllerMode();

        titleView.setVisibility(View.VISIBLE);
        infoView.setVisibility(View.VISIBLE);

        if (hasAttachments) {
            adjustBottom.setVisibility(View.VISIBLE);
        } else {
            adjustBottom.setVisibility(View.GONE);
        }

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, playerHeight);
        layoutParams.setMargins((int) (10 * density), 0, (int) (10 * density), 0);
        playerManager.getPlayerView().setLayoutParams(layoutParams);
    }

    /**
     * Hides everything else and lets the player fill the parent with no margins. The full-screen
     * window flag also hides the status bar.
     */
    private void enterLandscape() {
        fullScreen = true;

        playerManager.portraitMode = false;
        playerManager.updateControllerMode();

        titleView.setVisibility(View.GONE);
        infoView.setVisibility(View.GONE);
        adjustBottom.setVisibility(View.GONE);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, 0);
        playerManager.getPlayerView().setLayoutParams(layoutParams);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A locked screen also makes sensor events be ignored here, since the listener can still
        // be registered from before the lock.
        if (event.sensor == null || screenLocked) {
            return;
        }

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Readings are truncated before comparing: a move from 0.4 to 1.6 becomes 0 to 1, a
            // delta of 1 rather than 1.2.
            int x = (int) event.values[0];
            int y = (int) event.values[1];
            int z = (int) event.values[2];
            calendar = Calendar.getInstance();
            // Whole seconds since the epoch, the same unit as lastShakeTime.
            long currentTime = calendar.getTimeInMillis() / 1000;
            calendar.get(Calendar.SECOND);

            int deltaX = x - lastX;
            int deltaY = y - lastY;
            int deltaZ = z - lastZ;

            // Example: x going from 0 to 3, y from 9 to 9 and z from 0 to 1 gives absolute deltas
            // 3, 0 and 1. If largestOf returns 3, the threshold of 2 is passed. Passes at seconds
            // 100 and then 101 differ by 1, so the second is skipped; at 102 the difference is 2
            // and it passes.
            int max = PlayDialogUtils.largestOf(Math.abs(deltaX), Math.abs(deltaY), Math.abs(deltaZ));

            // a noticeable movement, at most once per second, lets the sensor decide the orientation again
            if (max > 2 && (currentTime - lastShakeTime) > 1) {
                lastShakeTime = currentTime;

                // Requests sensor-driven orientation so the system may rotate the screen to follow
                // the device.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }

            // Readings are stored on every event, not only on triggering ones, so each delta is
            // measured against the event just before it.
            lastX = x;
            lastY = y;
            lastZ = z;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (playerPrepared) {
        }
        // playerManager is null when the notice had no video, and then there is no player to lay
        // out.
        if (playerManager == null) {
            return;
        }

        // Portrait and landscape switch the layout to match, and other orientation values leave it
        // unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            enterPortrait();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            enterLandscape();
        }
    }

    @Override
    public void onScreenLockChanged(boolean locked) {
        // The lock state also controls sensor handling and listener registration in onResume.
        // Locking pins the current landscape direction, if there is one.
        screenLocked = locked;

        if (locked) {
            setOrientationFromRotation();
            ToastUtils.show("已锁定屏幕");
        } else {
            ToastUtils.show("已解开屏幕");
        }
    }

    private void layoutPlayerView() {
        // Posting defers the sizing to a later run on the main thread, through playerView's queue.
        playerView.post(new Runnable() {
            @Override
            public void run() {
                WindowManager manager = getWindowManager();
                DisplayMetrics metrics = new DisplayMetrics();
                manager.getDefaultDisplay().getMetrics(metrics);

                density = metrics.density;
                // The height is 72/128 of the width left after the 10dp margins on each side.
                // Example: 1080 px wide at density 3 gives (1080 − 60) × 72 / 128 = 573.75, cast
                // to 573.
                playerHeight = (int) ((metrics.widthPixels - 20 * density) * 72 / 128);

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, playerHeight);
                layoutParams.setMargins((int) (10 * density), 0, (int) (10 * density), 0);
                playerView.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Lists attachment names as plain TextViews built in code, with no layout file. A click opens
     * images in an image viewer and .doc or .docx files in a document viewer, and shows a toast
     * for anything else.
     */
    class AttachmentAdapter extends RecyclerView.Adapter {

        /**
         * Replaced by reference in setAttachments; it starts empty so the list shows nothing
         * before data arrives.
         */
        private List<MessageInfoBean.AttachmentsBean> attachments = new ArrayList<>();
        /**
         * Rebuilt from scratch on every click, holding every image attachment in list order.
         */
        private ArrayList<MessageInfoBean.AttachmentsBean> selectedImages = new ArrayList<MessageInfoBean.AttachmentsBean>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((PhotoViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public PhotoViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new AttachmentViewHolder(new TextView(parent.getContext()));
        }

        public void bindItemViewHolder(PhotoViewHolder viewHolder, int position) {
            ((AttachmentViewHolder) viewHolder).bindData(position);
        }

        @Override
        public int getItemCount() {
            return attachments == null ? 0 : attachments.size();
        }

        public void setAttachments(List<MessageInfoBean.AttachmentsBean> attachmentsList) {
            attachments = attachmentsList;

            notifyDataSetChanged();
        }

        class AttachmentViewHolder extends PhotoViewHolder implements View.OnClickListener {

            private TextView textView;
            private int position;

            public AttachmentViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                textView = (TextView) itemView;
            }

            public void bindData(int position) {
                this.position = position;
                textView.setTextColor(Color.parseColor("#55B0FF"));
                // Text size 15 is in scaled pixels, and the padding values are raw pixels.
                textView.setTextSize(15);
                textView.setPadding(0, 6, 6, 6);
                // Concatenating with "" shows a null name as the text "null".
                textView.setText("" + attachments.get(position).getName());
            }

            @Override
            public void onClick(View v) {
                selectedImages.clear();

                Iterator<MessageInfoBean.AttachmentsBean> iterator = attachments.iterator();

                while (iterator.hasNext()) {
                    MessageInfoBean.AttachmentsBean attachment = iterator.next();

                    String file = "" + attachment.getName();
                    // The extension is everything after the last dot, so "Report.v2.JPG" gives
                    // "JPG". A name without a dot has lastIndexOf −1, so the whole name becomes
                    // the extension, and a null name becomes "null".
                    String extension = file.substring(file.lastIndexOf(".") + 1, file.length());

                    // Only all-lowercase or all-uppercase spellings match, so "Jpg" is not treated
                    // as an image.
                    if ("png".equals(extension) || "PNG".equals(extension)
                            || "jpg".equals(extension) || "JPG".equals(extension)
                            || "jpeg".equals(extension) || "JPEG".equals(extension)) {

                        selectedImages.add(attachment);
                    }
                }

                MessageInfoBean.AttachmentsBean attachmentsBean = attachments.get(position);
                String file = "" + attachmentsBean.getName();
                String extension = file.substring(file.lastIndexOf(".") + 1, file.length());

                if ("png".equals(extension) || "PNG".equals(extension)
                        || "jpg".equals(extension) || "JPG".equals(extension)
                        || "jpeg".equals(extension) || "JPEG".equals(extension)) {

                    // The image viewer gets the whole list of image attachments, not just the
                    // clicked one.
                    Intent intent = new Intent(v.getContext(), QuesImageActivity.class);
                    intent.putExtra("url", selectedImages);
                    v.getContext().startActivity(intent);
                } else if ("doc".equals(extension)) {
                    Intent intent = new Intent(v.getContext(), QuesFileDocActivity.class);
                    intent.putExtra("url", attachmentsBean);
                    v.getContext().startActivity(intent);
                } else if ("docx".equals(extension)) {
                    Intent intent = new Intent(v.getContext(), QuesFileDocActivity.class);
                    intent.putExtra("url", attachmentsBean);
                    v.getContext().startActivity(intent);
                } else {
                    // The toast message names the unsupported extension.
                    ToastUtils.show("暂不支持" + extension + "格式附件的查看,请到PC端查看。");
                }
            }
        }
    }
}
