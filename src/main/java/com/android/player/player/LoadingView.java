/*
 * Starts hidden and is toggled by showLoading and hideLoading, which change only this frame's
 * visibility, never the spinner's.
 */
package com.android.player.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner shown over the video while the player buffers.
 */
public class LoadingView extends FrameLayout {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ProgressBar progressBar = new ProgressBar(context);
        // WRAP_CONTENT with CENTER gravity keeps the spinner at its natural size in the middle of
        // whatever area the frame is given.
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
    }

    public void hideLoading() {
        setVisibility(GONE);
    }
}
