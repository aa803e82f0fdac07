/*
 * Shows a guide screen for one second, then picks the next screen from stored preferences. If the
 * guide flag is unset it opens SplashActivity; otherwise it opens LoginActivity when no token is
 * stored and HomeActivity when one is. Before the layout is set, checkVersion compares the
 * installed version code with the one saved earlier. When they differ, it clears the "rmyh"
 * preferences file and saves the new code. The back key does nothing while this screen waits.
 */
package com.calvenix.minsheng.ui.activity.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.ui.activity.BaseActivity;
import com.calvenix.minsheng.ui.activity.home.HomeActivity;
import com.calvenix.minsheng.ui.activity.splash.SplashActivity;

public class GuideActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkVersion();
        setContentView(R.layout.activity_guide);
        // GuideHandler is built on the main thread, so the callback runs on the main looper after
        // 1000 ms. The anonymous subclass replaces LoopRunnable's run, so only the routing below
        // executes.
        new GuideHandler().postDelayed(new LoopRunnable() {
            @Override
            public void run() {
                // With the guide flag unset (default false) the user goes to SplashActivity. With
                // it set, an empty or missing token (default "") chooses login over home.
                if (SpUtils.getBoolean(GuideActivity.this, Constants.KEY_GUIDE_SHOWN, false)) {
                    String token = SpUtils.getString(GuideActivity.this, Constants.KEY_TOKEN, "");
                    if (TextUtils.isEmpty(token)) {
                        Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                    Intent intent = new Intent(GuideActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    finish();
                } else {
                    Intent intent = new Intent(GuideActivity.this, SplashActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 1000l);
    }

    //版本号变化时清空本地缓存
    private void checkVersion() {
        PackageManager pm = getPackageManager();
        String verson = SpUtils.getString(this, "version", "");
        // An empty stored value means no version has been saved yet, so the current code is saved
        // and nothing is cleared.
        if (TextUtils.isEmpty(verson)) {
            try {
                SpUtils.put(this, "version", "" +
                        pm.getPackageInfo(getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // If the package lookup fails, ver stays 0 and is compared as 0. For example, with "3"
            // stored and 4 installed, the preferences are cleared and "4" is saved.
            int ver=0;
            try {
                ver = pm.getPackageInfo(getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if(ver!=Integer.parseInt(verson)){
                // commit writes synchronously, so the clear is finished before the new version is
                // stored.
                getSharedPreferences("rmyh",MODE_PRIVATE).edit().clear().commit();
                SpUtils.put(this, "version", "" +ver);
            }
        }
    }

    private static class LoopRunnable implements Runnable {
        @Override
        public void run() {
            while (true) {

            }
        }
    }

    private static class GuideHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }
}
