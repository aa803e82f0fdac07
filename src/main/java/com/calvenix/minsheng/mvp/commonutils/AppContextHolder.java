/*
 * Keeps the application context statically; init stores its argument's getApplicationContext, so
 * an Activity passed in is not retained.
 */
package com.calvenix.minsheng.mvp.commonutils;

import android.content.Context;

/**
 * description: 帮助应用在应用程序的全局空间内维护一个Context对象
 */
public class AppContextHolder {
    /**
     * 运行程序的环境
     */
    private static Context appContext;

    /**
     * 初始化
     **/
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

}
