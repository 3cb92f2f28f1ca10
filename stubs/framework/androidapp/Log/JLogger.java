// Stand-in for the framework.androidapp logging library, which no registry serves: only the members this app calls.
package framework.androidapp.Log;

import android.util.Log;

public class JLogger {

    private JLogger() {
    }

    /**
     * Log.d; a null message is logged as "null" instead of failing.
     */
    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
