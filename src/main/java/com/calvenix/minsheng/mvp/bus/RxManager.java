/*
 * Tracks one owner's bus subscriptions so they can be released together. subscribe registers a tag
 * on the shared RxBus and delivers its events on the Android main thread. It records both the Rx
 * subscription and the bus subject. unsubscribeAll cancels every subscription and removes each
 * recorded subject from the bus.
 */
package com.calvenix.minsheng.mvp.bus;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 用于管理RxBus的事件和Rxjava相关代码的生命周期处理
 */
public class RxManager {
    public RxBus rxBus = RxBus.getInstance();
    //被观察者
    private Map<String, Observable<?>> subscriptions = new HashMap<>();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();//订阅

    //订阅
    public <T> void subscribe(final String eventName, Action1<T> onNext) {//订阅的tag

        Observable<T> observable = rxBus.register(eventName);
        // The map keeps one observable per name. Subscribing twice to one name overwrites the
        // first entry, so unsubscribeAll unregisters only the later subject from the bus, although
        // both subscriptions are cancelled.
        subscriptions.put(eventName, observable);
        compositeSubscription.add(
                observable.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())//在主线程接收
                        .subscribe(onNext, new Action1<Throwable>() {//onNext 消息接收

                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only printed, and after an error Rx ends that subscription.
                        onError(throwable);
                    }

                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                })
        );

    }

    //解除全部订阅

    public void unsubscribeAll() {
        //解除所有的订阅
        compositeSubscription.unsubscribe();//解绑
        //从所有的订阅当中遍历
        for (Map.Entry<String, Observable<?>> entry : subscriptions.entrySet()) {
            rxBus.unregister(entry.getKey(), entry.getValue());
        }

    }

}
