/*
 * Shows a fixed web page under the help-center heading, creating its WebView in code and adding it
 * to the web_view LinearLayout rather than declaring it in the layout. JavaScript is turned on, a
 * WebViewClient with empty page callbacks is set, and the back icon closes the screen.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.ui.activity.BaseActivity;

public class MyHelpCenterActivity extends BaseActivity {


    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.web_view)
    LinearLayout webViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myhelpcenter);
        StatusBarUtils.setStatusBar(this);
        ButterKnife.bind(this);
        commomIvTitle.setText("帮助中心");

        // Built with the activity as context and added to the container before loading, so it
        // takes the space the container gives it.
        WebView webView = new WebView(this);
        webViewContainer.addView(webView);
        webView.loadUrl("http://www.baidu.com");
        WebSettings setting = webView.getSettings();
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);

        // Setting a WebViewClient keeps link taps inside this WebView instead of handing them to
        // another app; both overrides are empty and skip the super calls.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }
        });

    }


    @OnClick(R.id.commom_iv_back)
    public void onViewClicked() {
        finish();
    }
}
