/*
 * Keeps a spinner and an error text as fixed children and a replaceable content view at index 0.
 * One state field decides which of the three is visible. Every change of state or content goes
 * through updateViews, so visibility always matches the state. The content, added first, is drawn
 * beneath the other two.
 */
package com.calvenix.minsheng.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds a content view and shows one of three states: loading (a spinner), error (a message; a
 * tap on it calls the retry listener, or this layout's click listener if no retry listener is set)
 * or normal (the content). The state may be chosen before the
 * content is set; the content then takes the current state's visibility.
 */
public class StateLayout extends FrameLayout {

    public interface OnRetryListener {
        void onRetry();
    }

    /**
     * Only one state holds at a time. A new layout starts in the normal state, so both overlays
     * begin hidden.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_ERROR = 2;

    private final ProgressBar loadingView;
    private final TextView errorView;
    private View normalView;
    private OnRetryListener retryListener;
    private int state = STATE_NORMAL;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        // The spinner is centred at its own size, over the middle of the content.
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new TextView(context);
        errorView.setText("加载失败，点击重试");
        errorView.setTextColor(Color.GRAY);
        errorView.setGravity(Gravity.CENTER);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetry();
                } else {
                    // Without a retry listener the tap goes to this layout's own click listener.
                    performClick();
                }
            }
        });
        // The error text fills the whole layout, so a tap anywhere on it counts as a retry tap.
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Applies the initial state before any content exists, which hides both the spinner and
        // the error text.
        updateViews();
    }

    /**
     * Sets the content view, replacing any earlier one.
     */
    public void setNormalView(View view) {
        if (normalView != null) {
            // Removing the old view keeps at most one content view among the children.
            removeView(normalView);
        }
        normalView = view;
        // Index 0 puts the content beneath the spinner and the error text in drawing order.
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The new view takes the current state's visibility. For example, it is GONE if
        // showLoading ran earlier.
        updateViews();
    }

    public void showLoading() {
        state = STATE_LOADING;
        updateViews();
    }

    public void showError() {
        state = STATE_ERROR;
        updateViews();
    }

    public void showNormal() {
        state = STATE_NORMAL;
        updateViews();
    }

    /**
     * The listener called when the error view is tapped.
     */
    public void setOnRetryListener(OnRetryListener listener) {
        // A null listener sends taps back to performClick instead.
        this.retryListener = listener;
    }

    private void updateViews() {
        loadingView.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        errorView.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
        // The content may not be set yet. This check lets the state methods run before
        // setNormalView without failing.
        if (normalView != null) {
            normalView.setVisibility(state == STATE_NORMAL ? VISIBLE : GONE);
        }
    }
}
