/*
 * Static helpers with no state; each call builds its own dialog.
 */
package com.calvenix.minsheng.play.player;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Dialog and small helpers shared by the player screens.
 */
public class PlayDialogUtils {

    /**
     * Tells the user that this account is watching a course on another device.
     */
    public static void showMultiPlayWarning(Activity activity) {
        // The OK button has no listener, so tapping it just dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("您的账号正在其他设备上观看课程，本设备已暂停播放。")
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * E.g. largestOf(3, 9, 5) gives max(3, max(9, 5)) = 9.
     */
    public static int largestOf(int a, int b, int c) {
        return Math.max(a, Math.max(b, c));
    }
}
