package it.nestle.mama.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import framework.androidapp.cache.CacheManager;

/**
 * An ImageView that shows the image stored under a key in the default image cache, the key being
 * used as given (no hash code of it), decoded off the UI thread.
 */
public class AsyncImageViewNoHashCode extends ImageView {

    private static final String TAG = "AsyncImageViewNoHashCode";

    public AsyncImageViewNoHashCode(Context context, AttributeSet attrs) { super(context, attrs); }

    public void load(final String key) {
        final int height = getHeight();
        final int width = getWidth();
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                return CacheManager.getDefaultImageCache(getContext()).extract(key, height, width);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                setImageBitmap(bitmap);
            }
        }.execute();
    }
}
