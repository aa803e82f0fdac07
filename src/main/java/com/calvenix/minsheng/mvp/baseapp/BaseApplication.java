/*
 * Application subclass that stores itself in a static field during onCreate and initializes
 * AppContextHolder; getContext returns null until onCreate has run.
 */
package com.calvenix.minsheng.mvp.baseapp;

import android.app.Application;
import android.content.Context;

import com.calvenix.minsheng.mvp.commonutils.AppContextHolder;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        /**
         * 帮助应用在应用程序的全局空间内维护一个Context对象
         */
        AppContextHolder.init(this);
    }

    /**
     * 返回上下文环境
     *
     * @return Context
     */
    public static Context getContext() {
        return instance;
    }
}
