/*
 * Overlay inflated from an error layout with a message text and a button text, both optionally
 * replaced from XML attributes; it starts hidden, PlayerView shows it for one state, and the
 * manager attaches click handlers to the whole view.
 */
package com.android.player.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class VideoPlayerErrorView extends FrameLayout {

    private TextView textView;
    private TextView buttonView;
    private Context context;


    public VideoPlayerErrorView(Context context) {
        this(context, null);
    }

    public VideoPlayerErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    private void initView(Context context,AttributeSet attrs) {
        this.context = context;
        inflate(context, R.layout.videoplayer_error_layout, this);

        // Both attributes are read and the array recycled before any view is touched. The texts
        // are applied only when both are non-empty, so setting just one keeps the layout's own
        // texts.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.VideoPlayerErrorView);
        String textStr = typedArray.getString(R.styleable.VideoPlayerErrorView_error_info_text);
        String buttonStr = typedArray.getString(R.styleable.VideoPlayerErrorView_error_button_text);
        typedArray.recycle();

        textView = (TextView) findViewById(R.id.video_error_text);
        buttonView = (TextView) findViewById(R.id.video_tv_button);

        if (!TextUtils.isEmpty(textStr) && !TextUtils.isEmpty(buttonStr)){
            textView.setText(textStr);
            buttonView.setText(buttonStr);
        }

        setVisibility(GONE);
    }

    public TextView getTextView() {
        return textView;
    }

    public TextView getButtonView() {
        return buttonView;
    }
}
