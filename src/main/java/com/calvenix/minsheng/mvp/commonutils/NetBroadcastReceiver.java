/*
 * Relays connectivity broadcasts to a single static listener held by the MVP base activity.
 */
package com.calvenix.minsheng.mvp.commonutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvenix.minsheng.mvp.base.BaseActivity;
import com.calvenix.minsheng.util.NetworkUtils;

/**
 * On a connectivity change, passes the new network state (NetworkUtils.getNetworkState) to
 * BaseActivity.networkListener.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    public interface NetworkStateListener {
        void onNetworkChanged(int networkState);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener set the broadcast is dropped, and the network state is read only when
        // someone will receive it.
        if (BaseActivity.networkListener != null) {
            BaseActivity.networkListener.onNetworkChanged(NetworkUtils.getNetworkState(context));
        }
    }
}
