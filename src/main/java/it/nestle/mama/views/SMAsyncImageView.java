/*
 * Loads a bitmap from the named stop motion cache on a worker thread, sized to the view's current
 * width and height, and sets it on the UI thread through post. mKey keeps the latest requested
 * key, so a result that arrives after a newer load is dropped.
 */
package it.nestle.mama.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import framework.androidapp.cache.CacheManager;

import it.nestle.mama.activities.stopMotion.StopMotionActivity;

/**
 * Shows a photo of the stop motion cache, decoded off the UI thread.
 */
public class SMAsyncImageView extends ImageView {

    private static final String TAG = "SMAsyncImageView";

    private String mKey;

    public SMAsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(final String key) {
        mKey = key;
        // Clears the previous image at once so a reused view does not show the old photo while the
        // new one loads; before layout the width and height read next are both 0.
        setImageDrawable(null);
        final int width = getWidth();
        final int height = getHeight();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = CacheManager.getCache(StopMotionActivity.CACHE_NAME).extract(key, height, width);
                post(new Runnable() {
                    @Override
                    public void run() {
                        // A recycled cell may have been given another key meanwhile.
                        if (key.equals(mKey)) {
                            setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }, TAG).start();
    }
}
