/*
 * Both getters read this app's own PackageInfo through the application context; getPackageInfo
 * turns a failed lookup into null, so callers get 0 or an empty string instead of an exception.
 */
package com.calvenix.minsheng.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.calvenix.minsheng.config.RmyhApplication;

/**
 * Version of the installed app, read from the package manager.
 */
public class AppUtils {

    /**
     * versionCode of this app, 0 if it cannot be read.
     */
    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * versionName of this app, "" if it cannot be read.
     */
    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        // A versionName missing from the package info maps to the empty string as well.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo() {
        Context context = RmyhApplication.getAppContext();
        try {
            // Flags 0 asks for the basic fields only, which include versionCode and versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
