/*
 * Converts dp to pixels by the screen density.
 */
package com.calvenix.minsheng.util;

import android.content.Context;

public class DensityUtil {

    /**
     * Converts dp to pixels, rounded. Takes a float so that both int and float dp values can be
     * passed.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds before the cast: 3 dp at density 1.5 is 4.5, then 5.0, so 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
