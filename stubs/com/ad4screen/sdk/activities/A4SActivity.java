// Stand-in for the Ad4Screen (A4S) SDK, which no registry serves: only the members this app calls; it sends nothing.
package com.ad4screen.sdk.activities;

import android.app.Activity;

import com.ad4screen.sdk.A4S;

/**
 * An Activity that reports its resume/pause and its events to A4S, like the app's other base
 * screens.
 */
public class A4SActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        A4S.get(this).startActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        A4S.get(this).stopActivity(this);
    }

    public void trackEvent(long eventId, String... values) {
        A4S.get(this).trackEvent(eventId, values);
    }
}
