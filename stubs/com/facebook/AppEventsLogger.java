// Stand-in for the Facebook Android SDK, which no registry serves: only the members this app calls; it sends nothing.
package com.facebook;

import android.content.Context;

public class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static void activateApp(Context context, String applicationId) {
    }
}
