/*
 * A Dialog showing one caller-supplied view with no title and no window background.
 */
package com.calvenix.minsheng.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * Untitled dialog whose whole content is the view given to setContent, on a transparent window
 * background so the view's own background shows.
 */
public class ContentDialog extends Dialog {

    public ContentDialog(Context context) {
        super(context);
        // requestWindowFeature must come before content is set, so it runs here, ahead of any
        // setContent call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setContent(View view) {
        setContentView(view);
    }
}
