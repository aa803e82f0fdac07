/*
 * Each show builds a new AlertDialog; the button reads confirmListener at click time, so one
 * MessageDialog can show several dialogs that all report to its current listener.
 */
package com.calvenix.minsheng.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A message box with a title, a message and one button. The button calls the confirm listener,
 * which may be set after show.
 */
public class MessageDialog {

    private DialogConfirmListener confirmListener;

    public interface DialogConfirmListener {
        void onConfirm(DialogInterface dialog);
    }

    /**
     * cancelable false stops back presses and outside touches from closing the dialog, leaving the
     * button as the way out.
     */
    public void show(Activity activity, String title, String message, String button, boolean cancelable) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener the click still closes the dialog, since the positive
                        // button dismisses it by itself.
                        if (confirmListener != null) {
                            confirmListener.onConfirm(dialog);
                        }
                    }
                })
                .show();
    }

    public void setOnConfirmListener(DialogConfirmListener listener) {
        this.confirmListener = listener;
    }
}
