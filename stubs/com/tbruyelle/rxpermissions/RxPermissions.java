// Stand-in for RxPermissions (com.tbruyelle.rxpermissions), which the registry does not serve.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import rx.Observable;
import rx.functions.Func1;

/**
 * Reports permissions as Permission objects. This stand-in does not prompt the user: requestEach
 * emits, for each name in order, whether it is granted now.
 */
public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(String... permissions) {
        // With no names this emits nothing and completes, unlike the library, which throws
        // IllegalArgumentException.
        return Observable.from(permissions).map(new Func1<String, Permission>() {
            @Override
            public Permission call(String name) {
                return new Permission(name,
                        ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED);
            }
        });
    }
}
