// Stand-in for ExpandableTextView (cn.carbs.android:expandabletextview), which the registry does not serve.
package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * TextView that shows its text shrunk to a few lines or expanded in full. A tap toggles between
 * the two and calls onExpand or onShrink.
 */
public class ExpandableTextView extends TextView {

    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    /**
     * Fixed at three lines here. The library reads the shrunk line count from its
     * etv_MaxLinesOnShrink layout attribute and adds an expand or shrink hint to the text, which
     * this stub never shows.
     */
    private static final int SHRINK_MAX_LINES = 3;

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    private OnExpandListener expandListener;
    private int expandState = STATE_SHRINK;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        applyState();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expandState = expandState == STATE_SHRINK ? STATE_EXPAND : STATE_SHRINK;
                applyState();
                if (expandListener != null) {
                    if (expandState == STATE_EXPAND) {
                        expandListener.onExpand(ExpandableTextView.this);
                    } else {
                        expandListener.onShrink(ExpandableTextView.this);
                    }
                }
            }
        });
    }

    public void setExpandListener(OnExpandListener listener) {
        this.expandListener = listener;
    }

    public int getExpandState() {
        return expandState;
    }

    /**
     * Sets the text and the state (STATE_SHRINK or STATE_EXPAND) for a recycled row. The width is
     * the one the library measures with; lines here are counted by the TextView itself, so it is
     * not used.
     */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int expandState) {
        this.expandState = expandState;
        applyState();
        setText(text);
    }

    private void applyState() {
        setMaxLines(expandState == STATE_EXPAND ? Integer.MAX_VALUE : SHRINK_MAX_LINES);
    }
}
