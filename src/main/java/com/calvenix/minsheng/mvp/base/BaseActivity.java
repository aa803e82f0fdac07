/*
 * Base screen for the app's activities. onCreate registers the activity with AppManager, fixes
 * portrait without a title bar, inflates the subclass layout, binds views, builds presenter and
 * model through GenericUtils, and then runs the initViews and initData hooks. It also tracks
 * connectivity: it reads the current state at start, registers a receiver for connectivity
 * broadcasts, and puts itself in the shared static listener field. The back key either finishes
 * this activity or, when AppManager reports no top activity, asks for a second press within two
 * seconds before exiting the app. onDestroy undoes these steps one by one.
 */
package com.calvenix.minsheng.mvp.base;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import butterknife.ButterKnife;

import com.calvenix.minsheng.mvp.baseapp.AppManager;
import com.calvenix.minsheng.mvp.bus.RxBus;
import com.calvenix.minsheng.mvp.bus.RxManager;
import com.calvenix.minsheng.mvp.commonutils.GenericUtils;
import com.calvenix.minsheng.mvp.commonutils.NetBroadcastReceiver;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.mvp.commonutils.ToastUtils;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * description:基础Activity
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AutoLayoutActivity implements NetBroadcastReceiver.NetworkStateListener {

    /**
     * 上次退出点击时间
     */
    private long lastBackPressTime;

    /**
     * 网络状态监听
     */
    public static NetBroadcastReceiver.NetworkStateListener networkListener;
    /**
     * Last state code from NetworkUtils; updateNetworkState and onNetworkChanged write it, and
     * isNetworkAvailable reads it.
     */
    private int networkState;
    private NetBroadcastReceiver networkReceiver;

    public RxManager rxManager;

    public T presenter;
    public E model;
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any hook runs, so subclasses may subscribe in initViews or initData;
        // onDestroy unsubscribes it.
        rxManager = new RxManager();
        // Must come before setContentView, because requestWindowFeature fails once content has
        // been set.
        setupWindow();
        setContentView(getLayoutId());

        // Binding needs the inflated layout, so it follows setContentView.
        ButterKnife.bind(this);
        context = this;
        // Index 0 gives the presenter and index 1 the model; either may come back null, so the
        // presenter is checked before use.
        presenter = (T) GenericUtils.getGenericType(this, 0);
        model = (E) GenericUtils.getGenericType(this, 1);
        if (presenter != null)
            presenter.context = this;
        // The hooks run only after views are bound and the presenter has its context.
        initViews();
        initData();
        //网络状态监听
        networkListener = this;
        // Seeds networkState before the receiver is registered, so isNetworkAvailable gives a real
        // answer from the start.
        updateNetworkState();
        //监听网络状态
        networkReceiver = new NetBroadcastReceiver();
        final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
        IntentFilter filter = new IntentFilter(CONNECTIVITY_CHANGE_ACTION);
        // With a null handler, onReceive runs on the main thread.
        registerReceiver(networkReceiver, filter, CONNECTIVITY_CHANGE_ACTION, null);

    }

    /**
     * 是否有网络
     *
     * @return boolean
     */
    public boolean updateNetworkState() {
        networkState = NetworkUtils.getNetworkState(this);
        return isNetworkAvailable();
    }

    @Override
    public void onNetworkChanged(final int networkState) {
        this.networkState = networkState;
        isNetworkAvailable();
    }

    /**
     * 是否有网络
     *
     * @return boolean
     */
    public boolean isNetworkAvailable() {
        // Only WIFI and MOBILE count as connected; NONE and any other code give false.
        if (networkState == NetworkUtils.NETWORK_WIFI || networkState == NetworkUtils.NETWORK_MOBILE) {
            return true;
        } else if (networkState == NetworkUtils.NETWORK_NONE) {
            return false;
        }
        return false;
    }

    /**
     * 获取布局文件ID
     *
     */
    public abstract int getLayoutId();

    /**
     * 初始化控件
     */
    public abstract void initViews();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化界面
     */
    private void setupWindow() {
        AppManager.getInstance().addActivity(this);    //添加activity到activitystack堆栈中
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // If there is a top activity, back just finishes this screen; otherwise a double
                // press is needed. For example, lastBackPressTime starts at 0, so the first press
                // always shows the toast and records, say, 10000; a press at 11500 (gap 1500)
                // exits, while one at 12500 (gap 2500) shows the toast again.
                if (AppManager.getInstance().getTopActivity() != null) {
                    finish();
                } else {
                    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                        ToastUtils.showToast("再按一次退出程序", 3000);
                        lastBackPressTime = System.currentTimeMillis();
                    } else {
                        //如果两次点击间隔小于两秒 则直接退出程序
                        RxBus.getInstance().unregisterAll("MangerSuccess");
                        RxBus.getInstance().unregisterAll("ExitManager");
                        RxBus.getInstance().unregisterAll("ModelShowExitManager");
                        // The three bus tags are released before AppManager.exit ends the app.
                        AppManager.getInstance().exit(this, false);
                    }
                }
                // The back key is consumed in every branch, so the framework's default back
                // handling never runs.
                res = true;
                break;
            default:
                res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    @Override
    protected void onPause() {
        super.onPause();
        //取消吐司显示
        ToastUtils.cancelToast();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //取消吐司显示
        ToastUtils.cancelToast();

    }

    /**
     * Releases what onCreate acquired: presenter, subscriptions, toast, receiver and network
     * listener, and finally the AppManager entry.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null when GenericUtils built none.
        if (presenter != null)
            presenter.onDestroy();
        rxManager.unsubscribeAll();
        //取消吐司显示
        ToastUtils.cancelToast();
        //取消广播注册
        unregisterReceiver(networkReceiver);
        // Cleared only if no later activity has replaced the static listener, so a newer screen
        // keeps its registration.
        if (networkListener == this) {
            networkListener = null;
        }

        AppManager.getInstance().removeActivity(this); //移除activity
    }
}
