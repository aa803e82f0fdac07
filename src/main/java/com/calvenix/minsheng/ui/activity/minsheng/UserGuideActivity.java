/*
 * Shows a guide web page in a ProgressWebView under the shared header. onCreate sets the layout,
 * binds the views, styles the status bar and makes the back arrow finish the activity. It then
 * configures the WebView settings and loads the page.
 */
package com.calvenix.minsheng.ui.activity.minsheng;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.ui.activity.BaseActivity;
import com.calvenix.minsheng.view.ProgressWebView;

public class UserGuideActivity extends BaseActivity {

    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.progress_webview)
    ProgressWebView progressWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide2);
        // Must follow setContentView, because binding searches the activity's view tree for the
        // annotated ids.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setLightMode(this);

        commomIvTitle.setText("使用指南");
        commomIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The same view that binding already stored in progressWebview.
        ProgressWebView progressWebView = (ProgressWebView) findViewById(R.id.progress_webview);

        WebSettings webSettings = progressWebView.getSettings();
        //支持缩放，打开此开关才能使 setBuiltInZoomControls(true) 生效
        webSettings.setSupportZoom(false);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        // With the wide viewport on, overview mode zooms out so the page width fits the screen
        // when first shown.
        webSettings.setLoadWithOverviewMode(true);

        // Applies only when the page declares no charset of its own.
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片

        // Enabled before loadUrl so the page's scripts run on the first load.
        progressWebView.getSettings().setJavaScriptEnabled(true);

        progressWebView.loadUrl("http://portal.example/html/guide/guide.html");
    }
}
