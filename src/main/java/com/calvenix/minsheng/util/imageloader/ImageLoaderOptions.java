package com.calvenix.minsheng.util.imageloader;

import android.graphics.Bitmap;

/**
 * How ImageLoader decodes a file: the pixel format of the bitmap.
 */
public class ImageLoaderOptions {

    public final Bitmap.Config config;

    public ImageLoaderOptions(Bitmap.Config config) {
        this.config = config;
    }

    /**
     * Full colour; tried first.
     */
    public static ImageLoaderOptions primaryOption() {
        return new ImageLoaderOptions(Bitmap.Config.ARGB_8888);
    }

    /**
     * Half the memory; used when the first decode runs out of memory.
     */
    public static ImageLoaderOptions secondaryOption() {
        return new ImageLoaderOptions(Bitmap.Config.RGB_565);
    }
}
