/*
 * Builds a dialog with no title and a transparent window background. Once content is set, it sizes
 * the window to 80% of the display width and to the content's height.
 */
package com.calvenix.minsheng.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Untitled dialog showing the view given to setContent at 80% of the screen width, on a
 * transparent window background.
 */
public class SizedDialog extends Dialog {

    public SizedDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setContent(View view) {
        setContentView(view);
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
        // The layout is applied after setContentView and is recomputed on each call: a 1080 px
        // display gives (int)(1080 × 0.8f) = 864 px.
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
