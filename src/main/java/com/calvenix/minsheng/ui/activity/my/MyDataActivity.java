/*
 * Shows one help article chosen by the caller: onCreate reads the "position" string extra, sets
 * the WebView to fit wide pages and allow zooming, and showPage uses that index to pick both the
 * heading text and the page to load. The titles and urls arrays are parallel, so index i labels
 * and loads the same entry. A WebViewClient shows the spinner while a page loads, and onDestroy
 * tears the WebView down.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.ui.activity.BaseActivity;

public class MyDataActivity extends BaseActivity {

    @BindView(R.id.commom_iv_back)
    ImageView commomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView commomIvTitle;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.loading)
    ProgressBar loading;
    /**
     * Eleven headings, each at the same index as its page in urls, so entries must be added or
     * removed in both arrays together.
     */
    private String[] titles = new String[]{"如何找回密码","修改密码与更换手机号/邮箱","如何添加选修课","为什么培训项目提示无权限学习该课程",
            "首页的待完成课程包括哪些视频课程","已结束培训项目的视频课程是否可以继续收看","视频课程学习相关注意事项","视频课程学习的进度如何查看",
            "答疑中的我要提问与评论","答疑查看页中如何查看专家答疑部分","如何查看继教查看学分"};
    private String[] urls = new String[]{"http://www.help.example/shtml/theme/app-zt/ques1.html",
            "http://www.help.example/shtml/theme/app-zt/ques3.html","http://www.help.example/shtml/theme/app-zt/ques4.html",
            "http://www.help.example/shtml/theme/app-zt/ques5.html","http://www.help.example/shtml/theme/app-zt/ques6.html",
            "http://www.help.example/shtml/theme/app-zt/ques7.html","http://www.help.example/shtml/theme/app-zt/ques8.html",
            "http://www.help.example/shtml/theme/app-zt/ques9.html","http://www.help.example/shtml/theme/app-zt/ques10.html",
            "http://www.help.example/shtml/theme/app-zt/ques11.html","http://www.help.example/shtml/theme/app-zt/ques12.html"};

    private String position;
    private RelativeLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        StatusBarUtils.setStatusBar(this);
        ButterKnife.bind(this);

        rootLayout = (RelativeLayout) findViewById(R.id.rl);
        // Kept as the caller sent it and parsed only in showPage.
        position = getIntent().getStringExtra("position");

        WebSettings webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);// 支持 viewport 宽度
        webSettings.setSupportZoom(true);// 设置是否支持缩放
        webSettings.setBuiltInZoomControls(true);// 设置显示缩放按钮
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        // The spinner follows each load: visible when a page starts, gone when it finishes.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loading.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                loading.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });
        showPage(position);

    }

    /**
     * position must be a decimal index from 0 to 10; for "3" both lookups use index 3, while null
     * or non-numeric text makes Integer.parseInt throw NumberFormatException and a number above 10
     * throws ArrayIndexOutOfBoundsException.
     */
    private void showPage(String position) {
        commomIvTitle.setText(titles[Integer.parseInt(position)]);
        webview.loadUrl(urls[Integer.parseInt(position)]);
    }

    @OnClick(R.id.commom_iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from the layout and emptied before destroy(), and all of this
        // runs before super.onDestroy().
        rootLayout.removeView(webview);
        webview.removeAllViews();
        webview.destroy();
        super.onDestroy();
    }
}
