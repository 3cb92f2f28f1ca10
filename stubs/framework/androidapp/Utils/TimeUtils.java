// Stand-in for the framework.androidapp utilities library, which no registry serves: only the members this app calls.
package framework.androidapp.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * The date of these epoch milliseconds in the default time zone, as dd/MM/yyyy.
     */
    public static String getDate(long ms) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(ms));
    }
}
