/*
 * Base presenter holding context, view and model. bind stores view and model and then calls the
 * init hook, and onDestroy unsubscribes everything registered on rxManager.
 */
package com.calvenix.minsheng.mvp.base;

import android.content.Context;

import com.calvenix.minsheng.mvp.bus.RxManager;

public abstract class BasePresenter<T, E> {
    public Context context;
    public E model;
    public T view;
    public RxManager rxManager = new RxManager();

    public void bind(T view, E model) {
        this.view = view;
        this.model = model;
        init();
    }

    /**
     * 初始化
     */
    public void init() {
    }

    /**
     * 销毁
     */
    public void onDestroy() {
        rxManager.unsubscribeAll();
    }
}
