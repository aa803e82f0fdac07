/*
 * Sends debug messages to Logger.d only while the debug flag is true, and it is false by default.
 */
package com.calvenix.minsheng.mvp.commonutils;

public class LogUtils {
    // 是否打印出来
    public static boolean debug = false;

    public static void log(String msg) {
        if (debug) {
            com.orhanobut.logger.Logger.d(msg);
        }
    }
}
