// Stand-in for the Ad4Screen (A4S) SDK, which no registry serves: only the members this app calls; it sends nothing.
package com.ad4screen.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class A4S {

    private static A4S sInstance;

    private Bundle mLastUserPreferences;

    private A4S() {
    }

    public static synchronized A4S get(Context context) {
        if (sInstance == null) {
            sInstance = new A4S();
        }
        return sInstance;
    }

    public void startActivity(Activity activity) {
    }

    public void stopActivity(Activity activity) {
    }

    public void trackEvent(long eventId, String... values) {
    }

    public void setInAppDisplayLocked(boolean locked) {
    }

    /**
     * Keeps a copy of the preferences, the only trace of them, so tests can see what was sent.
     */
    public void updateUserPreferences(Bundle preferences) {
        mLastUserPreferences = new Bundle(preferences);
    }

    /**
     * A copy of the last Bundle given to updateUserPreferences, or null.
     */
    public Bundle getLastUserPreferences() {
        return mLastUserPreferences;
    }
}
