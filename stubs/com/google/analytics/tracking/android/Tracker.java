// Stand-in for the Google Analytics v2 Android SDK, which no registry serves: only the members this app calls; it sends nothing.
package com.google.analytics.tracking.android;

public class Tracker {

    Tracker() {
    }

    public void sendView(String screenName) {
    }

    public void setCustomDimension(int index, String value) {
    }
}
