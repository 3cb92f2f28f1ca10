package it.nestle.mama.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the preferences file that every screen shares. DevenirMamanApp calls init
 * once at start-up.
 */
public class PrefsManager {

    private static final String PREFS_NAME = "com.nestle.devenirmaman.key_prefs";
    private static final String KEY_PROFILE_ID = "com.nestle.devenirmaman.profile_id";
    private static final String KEY_BIRTH_DATE = "com.nestle.devenirmaman.birth_date";
    private static final String KEY_APP_FIRST_LAUNCH = "com.nestle.devenirmaman.app_first_launch";

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static SharedPreferences getPrefs() {
        return sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A user is registered once a profile id is stored.
     */
    public static boolean isRegistered() {
        return getProfileId() != null;
    }

    public static String getProfileId() {
        return getPrefs().getString(KEY_PROFILE_ID, null);
    }

    public static void setProfileId(String profileId) {
        getPrefs().edit().putString(KEY_PROFILE_ID, profileId).commit();
    }

    /**
     * The baby's due date in epoch ms, 0 when none is stored.
     */
    public static long getBirthDate() {
        return getPrefs().getLong(KEY_BIRTH_DATE, 0);
    }

    public static void setBirthDate(long birthDate) {
        getPrefs().edit().putLong(KEY_BIRTH_DATE, birthDate).commit();
    }

    public static boolean isAppFirstLaunch() {
        return getPrefs().getBoolean(KEY_APP_FIRST_LAUNCH, true);
    }

    public static void setAppFirstLaunch(boolean isFirstLaunch) {
        getPrefs().edit().putBoolean(KEY_APP_FIRST_LAUNCH, isFirstLaunch).commit();
    }
}
