package it.nestle.mama.helpers;

import it.nestle.mama.enums.Tabs;

/**
 * Remembers, per module, that its profile synchronisation has been done once.
 */
public class SyncProfileHelper {

    private static final String KEY_PREFIX = "com.nestle.devenirmaman.synch_profile_";

    public static boolean hasSynchProfile(Tabs tab) {
        return PrefsManager.getPrefs().getBoolean(KEY_PREFIX + tab.getText(), false);
    }

    public static void setHasSynchProfile(Tabs tab) {
        PrefsManager.getPrefs().edit().putBoolean(KEY_PREFIX + tab.getText(), true).commit();
    }
}
