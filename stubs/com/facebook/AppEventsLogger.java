// Stand-in for the Facebook SDK's app events logger, an analytics service that is not rebuilt here: only the members this app calls; it sends nothing.
package com.facebook;

import android.content.Context;

public class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static void activateApp(Context context, String applicationId) {
    }
}
