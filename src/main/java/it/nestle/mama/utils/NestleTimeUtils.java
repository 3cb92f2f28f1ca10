package it.nestle.mama.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date rules of the pregnancy modules.
 */
public class NestleTimeUtils {

    public static final long WEEK_IN_MS = TimeUnit.DAYS.toMillis(7);

    /** The pregnancy is taken as the 38 weeks before the due date. */
    public static final int PREGNANCY_WEEKS = 38;

    /**
     * Whole weeks of pregnancy elapsed at now for a baby due on birthDate (epoch ms).
     */
    public static int computeDifference(long birthDate, long now) {
        long start = birthDate - PREGNANCY_WEEKS * WEEK_IN_MS;
        return (int) Math.floor((now - start) / (double) WEEK_IN_MS);
    }

    /**
     * yyyy-MM-dd, the form the profile server uses.
     */
    public static String formatA4S(Calendar calendar) {
        return formatA4S(calendar.getTime());
    }

    public static String formatA4S(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /**
     * m:ss, for instance 0:45 or 5:00.
     */
    public static String formatDuration(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
