/*
 * Service started for polling. onCreate reads the stored user token once, and each start calls
 * checkVideo with that token and the static requestParam. The request runs on the io scheduler and
 * its result is handled on the main thread. There, parseResponse turns status 200 or 203 into the
 * response data and any other status into an error that carries the response info.
 */
package com.calvenix.minsheng.play.Alarm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.model.bean.TopResponse;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;

public class PollingService extends Service {
    /**
     * 请求的参数
     */
    public static String requestParam = "";

    private String userToken;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Read only here, so a token saved later is only seen once the service is created again.
        userToken = SpUtils.get(this, Constants.TOKEN_KEY, "");
    }

    @Override
    public void onStart(Intent intent, int startId) {

        if (!TextUtils.isEmpty(requestParam) || !"".equals(requestParam)) {
            ApiClient.getInstance().getService().checkVideo(userToken, requestParam)
                    .subscribeOn(rx.schedulers.Schedulers.io())//在Io线程进行网络请求
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()) //在主线程对结果进行处理
                    .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                        @Override
                        public Observable<Object> call(TopResponse<Object> response) {
                            return parseResponse(response);
                        }

                        public Observable<Object> parseResponse(TopResponse<Object> response) {
                            // Status is compared as a string, so a null status falls through to
                            // the error branch. Status 203 also sends the "com.calvenix.brouad"
                            // broadcast, then passes the data on like 200.
                            if ("200".equals(response.getStatus())) {
                                return Observable.just(response.getData());
                            } else if ("203".equals(response.getStatus())) {
                                Intent intent = new Intent();
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction("com.calvenix.brouad");
                                // This broadcast is sent on the main thread, because observeOn
                                // comes before flatMap.
                                sendBroadcast(intent);
                                return Observable.just(response.getData());
                            } else {
                                // getInfo becomes the error message, and the error goes to the
                                // subscriber's onError.
                                return Observable.error(new Throwable(response.getInfo()));
                            }
                        }
                    })
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Object o) {
                        }
                    });
        }
    }
}
