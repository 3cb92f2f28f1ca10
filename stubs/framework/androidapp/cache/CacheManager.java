// Stand-in for the framework.androidapp file cache library, which no registry serves: only the members this app calls.
package framework.androidapp.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Named image caches, each a folder under the app's cache folder (getCacheDir()/name). The
 * manager remembers the context of the latest init or getDefaultImageCache call, which
 * getCache(name) needs.
 */
public class CacheManager {

    private static final String DEFAULT_IMAGE_CACHE = "default_image_cache";

    private static Context sContext;

    private CacheManager() {
    }

    /**
     * Gives the manager its context, so that getCache(name) works before any
     * getDefaultImageCache call. The application should call it from its onCreate.
     */
    public static void init(Context context) {
        Context application = context.getApplicationContext();
        sContext = application != null ? application : context;
    }

    public static Cache getDefaultImageCache(Context context) {
        init(context);
        return getCache(DEFAULT_IMAGE_CACHE);
    }

    public static Cache getCache(String name) {
        if (sContext == null) {
            throw new IllegalStateException("CacheManager.init(Context) has not been called");
        }
        return new Cache(new File(sContext.getCacheDir(), name));
    }

    /**
     * One cache folder; each key (a URL, a path...) is kept in a file named after its MD5.
     */
    public static class Cache {

        private final File mFolder;

        Cache(File folder) {
            mFolder = folder;
        }

        /**
         * The key's file, present or not; the cache folder is created if needed.
         */
        public File getFile(String key) {
            mFolder.mkdirs();
            return new File(mFolder, md5(key) + ".png");
        }

        /**
         * Writes the bitmap as PNG under the key; false when it could not be written.
         */
        public boolean put(String key, Bitmap bitmap) {
            try (OutputStream out = new FileOutputStream(getFile(key))) {
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                return false;
            }
        }

        /**
         * Decodes the key's image, scaled down (keeping its proportions) to fit height x width;
         * a size of 0 or less sets no limit on that side. Null when the key is absent or cannot
         * be decoded.
         */
        public Bitmap extract(String key, int height, int width) {
            File file = getFile(key);
            if (!file.isFile()) {
                return null;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decode(file, bounds);

            // Halve while the halved image still covers the box, then scale down exactly.
            int sample = 1;
            if ((height > 0 || width > 0) && bounds.outHeight > 0 && bounds.outWidth > 0) {
                while ((height <= 0 || bounds.outHeight / (sample * 2) >= height)
                        && (width <= 0 || bounds.outWidth / (sample * 2) >= width)) {
                    sample *= 2;
                }
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = decode(file, options);
            if (bitmap == null) {
                return null;
            }

            float scale = 1f;
            if (height > 0 && bitmap.getHeight() > height) {
                scale = Math.min(scale, height / (float) bitmap.getHeight());
            }
            if (width > 0 && bitmap.getWidth() > width) {
                scale = Math.min(scale, width / (float) bitmap.getWidth());
            }
            if (scale < 1f) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                        Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                bitmap = scaled;
            }
            return bitmap;
        }

        public void delete(String key) {
            getFile(key).delete();
        }

        /**
         * Decodes from a stream rather than with decodeFile, which also works under Robolectric's
         * native graphics on a module-checking JVM.
         */
        private static Bitmap decode(File file, BitmapFactory.Options options) {
            try (InputStream in = new FileInputStream(file)) {
                return BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                return null;
            }
        }

        private static String md5(String key) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
                StringBuilder builder = new StringBuilder();
                for (byte b : digest) {
                    builder.append(String.format("%02x", b & 0xff));
                }
                return builder.toString();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
