/*
 * Application subclass whose onCreate first initializes the preference and cache helpers with the
 * application context, then loads two typefaces from assets into public static fields that screens
 * read directly.
 */
package it.nestle.mama;

import android.app.Application;
import android.graphics.Typeface;

import framework.androidapp.cache.CacheManager;

import it.nestle.mama.helpers.PrefsManager;

/**
 * The application: loads the two fonts the screens share and starts the static helpers.
 */
public class DevenirMamanApp extends Application {

    private static final String TAG = "DevenirMamanApp";

    /**
     * Null until onCreate assigns it; activities can rely on it because the application is created
     * before any of them.
     */
    public static Typeface SHADOW_INTO_LIGHT;
    public static Typeface HELVETICA_NEW_CONDENSED_BLACK;

    @Override
    public void onCreate() {
        super.onCreate();
        PrefsManager.init(this);
        CacheManager.init(this);
        SHADOW_INTO_LIGHT = Typeface.createFromAsset(getAssets(), "fonts/ShadowsIntoLight.ttf");
        HELVETICA_NEW_CONDENSED_BLACK = Typeface.createFromAsset(getAssets(),
                "fonts/HelveticaNeueCondensedBlack.ttf");
    }
}
