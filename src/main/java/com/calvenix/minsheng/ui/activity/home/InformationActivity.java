/*
 * Shows a web page whose URL and title arrive as the intent extras "url" and "title", with a back
 * button that finishes the activity. The page reloads hidden on each resume and appears when
 * loading finishes. After that first finish, every later navigation is also handed to an external
 * ACTION_VIEW activity.
 */
package com.calvenix.minsheng.ui.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.ui.activity.BaseActivity;

public class InformationActivity extends BaseActivity {
    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.webview)
    WebView webview;

    private RelativeLayout rootLayout;
    private String url;
    private ProgressBar loadingBar;
    /**
     * False until the first page finishes loading; onResume resets it before each reload.
     */
    private boolean pageFinished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        StatusBarUtils.setLightMode(this);
        ButterKnife.bind(this);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        rootLayout = (RelativeLayout) findViewById(R.id.rl);

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        commomIvTitle.setText(title);
        // JavaScript is on; the wide viewport plus overview mode fit wide pages to the screen, and
        // pinch zoom works while the on-screen zoom buttons stay hidden.
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingBar.setVisibility(View.VISIBLE);
                // Once a page has finished, any new page start, such as a link or redirect, also
                // opens that URL externally. The WebView still loads it, because nothing stops the
                // load here.
                if (pageFinished) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (webview!=null){
                    webview.setVisibility(View.VISIBLE);
                }
                loadingBar.setVisibility(View.GONE);
                pageFinished = true;
            }
        });

    }

    @OnClick(R.id.commom_iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * The flag is reset and the view hidden before loadUrl, so this reload is not sent out as
     * external navigation. For example, coming back from the external viewer reloads the original
     * url.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageFinished = false;
        if (webview != null) {
            webview.setVisibility(View.GONE);
            webview.loadUrl(url);
        }

    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent layout before its children are removed and it is
        // destroyed.
        rootLayout.removeView(webview);
        webview.removeAllViews();
        webview.destroy();
        super.onDestroy();
    }
}
