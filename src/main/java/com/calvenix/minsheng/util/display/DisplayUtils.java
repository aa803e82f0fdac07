/*
 * init copies the display metrics into static fields; the getters return 0 until it has run and
 * keep the old values after rotation until it runs again.
 */
package com.calvenix.minsheng.util.display;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, read once by init.
 */
public class DisplayUtils {

    private static int screenWidth;
    private static int screenHeight;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }
}
