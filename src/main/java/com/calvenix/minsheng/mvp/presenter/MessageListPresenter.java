/*
 * Fetches one page of messages and reports through RxBus instead of returning a value.
 * loadMessageList posts "getMessageListStart", reads the stored token, picks a page size by device
 * type and calls getMessageList on an IO thread. It then posts "getMessageListNext" with the list
 * or "getMessageListError" with the throwable. setMessageType and setPage must run first, because
 * their fields go straight into the request.
 */
package com.calvenix.minsheng.mvp.presenter;

import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.DeviceUtils;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.bean.MessageListBean;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.mvp.base.BaseModel;
import com.calvenix.minsheng.mvp.bus.RxBus;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.Subscriber;

/**
 * Model层  实现网络请求  和数据的处理
 */

public class MessageListPresenter implements BaseModel {
    private String token;
    private String messageType;
    private int page;
    /**
     * Overwritten on every load, so this initial value never reaches a request.
     */
    private int pageSize = 10;

    public void loadMessageList() {//执行请求  处理请求结果
        RxBus.getInstance().post("getMessageListStart", "请稍后...");
        // Read on each call, so a token stored since the last load is used. The third argument is
        // returned when no token is stored.
        token = SpUtils.get(RmyhApplication.getAppContext(), Constants.TOKEN_KEY, "");
        // Tablets get 20 items per page and other devices 10, so page 3 covers items 41–60 on a
        // tablet and 21–30 on a phone.
        if (DeviceUtils.isTablet(RmyhApplication.getAppContext())) {
            pageSize = 20;
        } else {
            pageSize = 10;
        }
        // Page and size go as strings, for example page 1 and size 10 become "1" and "10".
        ApiClient.getInstance().getService().getMessageList(token, messageType, String.valueOf(page), String.valueOf(pageSize))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return extractMessages((TopResponse<List<MessageListBean>>) o);
                    }

                    public Observable<List<MessageListBean>> extractMessages(TopResponse<List<MessageListBean>> response) {
                        // Only status "200" counts as success. Any other status becomes an error
                        // carrying the response's info text, which reaches onError below.
                        if (response.getStatus().equals("200")) {
                            return Observable.just(response.getData());
                        }
                        return Observable.error(new Throwable(response.getInfo()));
                    }

                }) //状态不是200时转为错误
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures and non-200 statuses both arrive here as one event.
                        RxBus.getInstance().post("getMessageListError", e);
                    }

                    @Override
                    public void onNext(Object o) {
                        deliverMessages((List<MessageListBean>) o);
                    }

                    public void deliverMessages(List<MessageListBean> messages) {
                        // The whole list goes out as one event, which every subscriber of this tag
                        // receives.
                        RxBus.getInstance().post("getMessageListNext", messages);
                    }
                });

    }


    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
