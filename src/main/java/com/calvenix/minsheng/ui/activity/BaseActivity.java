/*
 * Shared superclass of the app's screens: each instance listens for the exit_app broadcast between
 * onCreate and onDestroy, and offers helpers to hide or show the soft keyboard.
 */
package com.calvenix.minsheng.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Base of the app's screens. The fields are list-paging state the subclasses share.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * How the next result is applied: 1 first load, 2 refresh, 3 load more.
     */
    public int defaultMode;
    /**
     * Page number, counted from 1.
     */
    public int pageNumber = 1;
    /**
     * How the next result is applied: 1 first load, 2 refresh, 3 load more.
     */
    public int loadType;
    /**
     * Page number, counted from 1.
     */
    public int pageIndex = 1;

    /**
     * Closes the screen when the app sends "exit_app" (logout, MySettingActivity).
     */
    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy so the pair matches; unregistering
        // a receiver that was never registered throws IllegalArgumentException.
        registerReceiver(exitReceiver, new IntentFilter("exit_app"));
    }

    @Override
    protected void onDestroy() {
        // Every screen that reached onCreate drops its receiver here, so a destroyed activity is
        // not kept alive through it.
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }

    /**
     * Hides the soft keyboard from the window that view is attached to.
     */
    public void hideSoftKeyboard(Activity activity, View view) {
        // Uses the passed activity's service rather than this one's, and the token of view's
        // window; flag 0 requests no special hiding behaviour.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the soft keyboard for the view that has focus, if any.
     */
    public void showSoftKeyboard() {
        // With nothing focused getCurrentFocus returns null and the call does nothing.
        View view = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            // SHOW_IMPLICIT marks this as a request the user did not make directly.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
