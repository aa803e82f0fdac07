/*
 * Application subclass that installs MultiDex before anything else loads, then in onCreate sets up
 * analytics, device-size layout scaling, Fresco and the notes database, and publishes itself and
 * its context through static fields for code that has no Context of its own, such as the
 * interceptors.
 */
package com.calvenix.minsheng.config;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.multidex.MultiDex;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.calvenix.minsheng.model.dao.DaoMaster;
import com.calvenix.minsheng.model.dao.DaoSession;
import com.umeng.analytics.MobclickAgent;

public class RmyhApplication extends Application {
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private SQLiteDatabase database;
    private DaoMaster.DevOpenHelper dbHelper;
    public static RmyhApplication instance;
    /**
     * Assigned in onCreate, so getAppContext returns null if it is called before the application
     * has been created.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static RmyhApplication getInstance() {
        return instance;
    }

    private void initDatabase() {
        //获取可写数据库
        dbHelper = new DaoMaster.DevOpenHelper(this, "notes-db", null);
        // Opens or creates notes-db during onCreate, which runs on the main thread, so startup
        // waits for it.
        database = dbHelper.getWritableDatabase();
        //获取数据库对象
        daoMaster = new DaoMaster(database);
        //获取Dao对象管理者
        daoSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so classes in the secondary dex files
        // can be found later.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        MobclickAgent.setDebugMode(false);
        MobclickAgent.setCatchUncaughtExceptions(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        com.zhy.autolayout.config.AutoLayoutConifg.getInstance().useDeviceSize();
        appContext = this;
        Fresco.initialize(this);
        // Runs last, so getDaoSession returns null to any caller that runs before onCreate has
        // finished.
        initDatabase();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
