/*
 * Shows toasts through one shared Toast. getToast creates it with the application context or
 * reuses it with new text and duration, and cancelToast hides and drops it, so the next show
 * builds a fresh one.
 */
package com.calvenix.minsheng.mvp.commonutils;

import android.widget.Toast;

import com.calvenix.minsheng.mvp.baseapp.BaseApplication;

public class ToastUtils {

    private static Toast toast;

    private static Toast getToast(CharSequence text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(BaseApplication.getContext(), text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        return toast;
    }

    /**
     * 显示一个持续"duration"时长的吐司
     *
     * @param text
     * @param duration
     */
    public static void showToast(CharSequence text, int duration) {
        getToast(text, duration).show();
    }

    /**
     * 取消吐司显示
     */
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
