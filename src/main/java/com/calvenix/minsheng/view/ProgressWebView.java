/*
 * Adds a horizontal ProgressBar as a child of the WebView at its top-left corner and drives it
 * from the load progress reported to a WebChromeClient. The bar shows while progress is below 100
 * and is removed from layout at 100.
 */
package com.calvenix.minsheng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * WebView with a thin progress bar along its top edge while a page loads.
 */
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Converts 3dp to pixels and rounds to the nearest whole pixel: at density 2.0 this is
        // (int)(6 + 0.5) = 6 px, and at 1.5 it is (int)(4.5 + 0.5) = 5 px.
        int height = (int) (3 * getResources().getDisplayMetrics().density + 0.5f);
        addView(progressBar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        // Setting a client replaces any earlier one, so a later call to setWebChromeClient stops
        // the bar's updates.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(GONE);
                } else {
                    // Visibility is set again on every update below 100, so a new load after a
                    // finished one shows the bar again.
                    progressBar.setVisibility(VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
