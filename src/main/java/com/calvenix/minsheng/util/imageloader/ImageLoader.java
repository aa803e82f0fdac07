package com.calvenix.minsheng.util.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Loads local image files into ImageViews off the main thread.
 */
public class ImageLoader {

    private final ImageLoaderOptions primaryOptions;
    private final ImageLoaderOptions secondaryOptions;

    public ImageLoader(ImageLoaderOptions primaryOptions, ImageLoaderOptions secondaryOptions) {
        this.primaryOptions = primaryOptions;
        this.secondaryOptions = secondaryOptions;
    }

    /**
     * Decodes the file at path, scaled down by sampleSize, and shows it in imageView. The view is
     * tagged with the path, so a view recycled for another path in the meantime keeps its new
     * image.
     */
    public void loadImage(final int sampleSize, final String path, final ImageView imageView) {
        imageView.setTag(path);
        imageView.setImageBitmap(null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(path, sampleSize);
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }).start();
    }

    private Bitmap decode(String path, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = primaryOptions.config;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            options.inPreferredConfig = secondaryOptions.config;
            return BitmapFactory.decodeFile(path, options);
        }
    }
}
