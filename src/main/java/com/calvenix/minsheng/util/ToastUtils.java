/*
 * show and showShort are the same short toast, showLong the long one. Toast.makeText must be
 * called from a thread with a Looper, normally the main thread.
 */
package com.calvenix.minsheng.util;

import android.widget.Toast;

import com.calvenix.minsheng.config.RmyhApplication;

/**
 * Toasts shown with the application context, so callers need no Context of their own.
 */
public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(RmyhApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(String msg) {
        Toast.makeText(RmyhApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(RmyhApplication.getAppContext(), msg, Toast.LENGTH_LONG).show();
    }
}
