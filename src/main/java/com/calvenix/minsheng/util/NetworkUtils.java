/*
 * Reads the connectivity service's active network: isNetworkAvailable reports only whether it is
 * connected, while getNetworkState also tells Wi-Fi apart from every other type. Both go through
 * getActiveNetworkInfo, so both see the same network.
 */
package com.calvenix.minsheng.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * No connection.
     */
    public static final int NETWORK_NONE = -1;
    /**
     * Connected through a network other than Wi-Fi (mobile data and the like).
     */
    public static final int NETWORK_MOBILE = 0;
    /**
     * Connected through Wi-Fi.
     */
    public static final int NETWORK_WIFI = 1;

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * NETWORK_WIFI (1), NETWORK_MOBILE (0) or NETWORK_NONE (-1).
     */
    public static int getNetworkState(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that is still connecting counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Every connected type except Wi-Fi, e.g. Ethernet, is reported as NETWORK_MOBILE.
        return NETWORK_MOBILE;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is treated like no active network; the call needs the
        // ACCESS_NETWORK_STATE permission.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
