/*
 * Downloads one attachment and shows it in a WebView. It reads a serialized AttachmentsBean from
 * the "url" extra and POSTs the stored token to the attachment's URL with OkHttp. It then streams
 * the response into the "yanxun" folder on external storage, using the attachment's name as the
 * file name, and loads that local file. The "storagb" preference gates everything: without it the
 * activity finishes before any request is made. A background thread enqueues the request into the
 * shared `call` field, which onDestroy cancels, and results return to the UI thread through
 * runOnUiThread as either a page load or a toast.
 */
package com.calvenix.minsheng.ui.activity.question;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.util.FileUriHelper;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.bean.MessageInfoBean;
import com.calvenix.minsheng.ui.activity.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class QuesFileDocActivity extends BaseActivity {
    /**
     * Bound views stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.activity_filedoc)
    WebView activityFiledoc;
    private String storageDir;
    /**
     * Assigned on the worker thread in downloadFile and cancelled in onDestroy; it stays null when
     * onCreate exits at the permission check.
     */
    private Call call;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.textview)
    TextView textview;
    private boolean initialized = false;
    /**
     * Read later on the OkHttp callback thread to name the local copy.
     */
    private MessageInfoBean.AttachmentsBean attachment;

    @Override
    protected void onCreate(Bundle saveIntanceState) {

        super.onCreate(saveIntanceState);
        setContentView(R.layout.activtiy_filedoc);
        StatusBarUtils.setStatusBar(QuesFileDocActivity.this);

        // Binding has to come before the WebView settings and title below, which dereference bound
        // fields.
        ButterKnife.bind(QuesFileDocActivity.this);
        // 检测是否有存储权限，如果没有则中止下载
        if (!SpUtils.getBoolean(QuesFileDocActivity.this, "storagb", false) ) {
            ToastUtils.show("您没有授予SD卡权限，请重新登录根据提示授予！！");
            finish();
            // finish() does not stop onCreate, so without this return the download would still
            // start.
            return;
        }
        WebSettings webSettings = activityFiledoc.getSettings();
        //----支持缩放，适应手机屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        // Text is rendered at 160 percent of its normal size.
        webSettings.setTextZoom(160);
        // The progress bar shows while a page loads and hides when it finishes, which covers the
        // local file load at the end of the download.
        activityFiledoc.setWebViewClient(new WebViewClient() {
          @Override
          public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
             super.onPageStarted(webView, s, bitmap);
              loading.setVisibility(View.VISIBLE);
          }

          @Override
          public void onPageFinished(WebView webView, String s) {
              super.onPageFinished(webView, s);
              loading.setVisibility(View.GONE);
          }
      });
        // The extra must hold an AttachmentsBean, because the next line dereferences it.
        attachment = (MessageInfoBean.AttachmentsBean) getIntent().getSerializableExtra("url");
        commomIvTitle.setText(attachment.getName());
        String url = attachment.getUrl();
        // The folder is created here so that FileOutputStream can open a file inside it later.
        storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yanxun";
        File f = new File(storageDir);
        if (!f.exists()) {
            f.mkdirs();
        }

        downloadFile(url);

    }

    private void downloadFile(final String url) {

        // This thread only builds the client and enqueues the call; enqueue returns at once and
        // OkHttp runs the callbacks on its own threads, not the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A connect or read stall longer than 5 seconds ends in onFailure.
                OkHttpClient.Builder builder = new OkHttpClient
                        .Builder()
                        .connectTimeout(5, TimeUnit.SECONDS)
                        .readTimeout(5, TimeUnit.SECONDS);

                // The token falls back to an empty string when none is stored and is sent as the
                // "token" form field.
                String token = SpUtils.getString(RmyhApplication.getAppContext(), Constants.TOKEN, "");
                FormBody.Builder formBuilder = new FormBody.Builder();
                formBuilder.add("token",token);
                FormBody formBody = formBuilder.build();
                Request request = new Request.Builder().post(formBody).url(url).build();

                OkHttpClient client = builder.build();
                call = client.newCall(request);
                call.enqueue(new Callback() {
                    // Set in onResponse and read afterwards by the UI runnable that loads the
                    // page.
                    private File file;

                    @Override
                    public void onFailure(Call call, final IOException e) {
                        // Failures whose text contains "closed" are dropped silently; every other
                        // failure is shown as a toast on the UI thread.
                        if (e.toString().contains("closed")){
                            call.cancel();
                        }else {
                            QuesFileDocActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // With a network available the exception message is shown;
                                    // otherwise a generic "network unavailable" message is shown.
                                    if (NetworkUtils.isNetworkAvailable(QuesFileDocActivity.this)){
                                        ToastUtils.show(e.getMessage());
                                    }else {
                                        ToastUtils.show("网络不可用，请检查网络！");
                                    }
                                }
                            });
                        }

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        InputStream inputStream = null;
                        FileOutputStream fos = null;

                        ResponseBody body = response.body();
                        // An error status is a failure, and its body is not the document.
                        if (!response.isSuccessful()) {
                            body.close();
                            // Routing through onFailure shows, for example, "HTTP 404 Not Found"
                            // as a toast, and no file is written.
                            onFailure(call, new IOException("HTTP " + response.code() + " " + response.message()));
                            return;
                        }
                        try {

                            inputStream = body.byteStream();
                            String yanxun = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yanxun/";
                            // The attachment name is appended directly to the folder path, so a
                            // name containing ".." or a separator could point outside it; the next
                            // check guards against that.
                            file = new File(yanxun + attachment.getName());
                            // For example, the name "../a.pdf" resolves to the storage root,
                            // outside "yanxun/", so the method returns without writing anything.
                            if (!isInsideDir(new File(yanxun), file)) {
                                body.close();
                                return;
                            }
                            fos = new FileOutputStream(file);
                            // The response is copied in 8 KB chunks until read returns -1 at end
                            // of stream.
                            byte[] bytes = new byte[8 * 1024];
                            int length = inputStream.read(bytes);
                            while (length != -1) {
                                fos.write(bytes, 0, length);
                                length = inputStream.read(bytes);
                            }
                            inputStream.close();
                            fos.close();

                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failed download or write leaves no complete file to show.
                            onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
                            return;
                        } finally {
                            // This runs on every exit from the try, including the early returns,
                            // so the body is always closed.
                            body.close();
                            if (fos != null) {
                                fos.close();
                            }
                        }
                        // This is reached only after a complete copy; the WebView is touched on
                        // the UI thread.
                        QuesFileDocActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // file was set at the path step above and written in full.
                                activityFiledoc.loadUrl("file:///"+new FileUriHelper(file.getAbsolutePath()).path);

                            }
                        });


                    }
                });
            }
        }).start();
    }

    /**
     * Compares canonical paths, so "..", "." and links are resolved before the prefix test. It
     * returns true only when the file resolves somewhere under the directory.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        // The trailing separator keeps a sibling folder from matching: without it,
        // "/sdcard/yanxunx/a" would pass as being inside "/sdcard/yanxun".
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Tapping the back icon closes the screen.
     */
    @OnClick(R.id.commom_iv_back)
    public void onViewClicked() {

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 无存储权限时提前退出，请求未创建
        if (call != null) {
            // This stops a download that is still in flight after the screen has gone.
            call.cancel();
        }
    }
}
