package com.calvenix.minsheng.mvp.logic;

import com.calvenix.minsheng.model.bean.MessageListBean;
import com.calvenix.minsheng.mvp.activity.UserGuideActivity;
import com.calvenix.minsheng.mvp.base.BasePresenter;
import com.calvenix.minsheng.mvp.presenter.MessageListPresenter;

import java.util.List;

public class UserGuidePresenter extends BasePresenter<UserGuideActivity,MessageListPresenter> {
    @Override
    public void init() {
        super.init();
        // Each payload is cast unchecked: the start event must carry a String, the error event a
        // Throwable and the list event a List of MessageListBean, or a ClassCastException is
        // thrown.
        rxManager.subscribe("getMessageListStart", new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                onStartMessage((String) o);
            }

            public void onStartMessage(String msg) {
                view.showLoading(msg);
            }
        });

        rxManager.subscribe("getMessageListError", new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                onError((Throwable) o);
            }

            public void onError(Throwable e) {
                view.showError(e.getMessage());
            }
        });

        rxManager.subscribe("getMessageListNext", new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                onNextMessages((List<MessageListBean>) o);
            }

            // This event and the error event both hide the loading view.
            public void onNextMessages(List<MessageListBean> messageListBeen) {
                view.showMessages(messageListBeen);
                view.hideLoading();
            }
        });
        model.loadMessageList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
