package it.nestle.mama.utils;

import it.nestle.mama.helpers.DataBaseHelper;

/**
 * Opens the app's database, creating it from its schema and seed rows on first use.
 */
public class DataBaseUtils {

    public static void initDataBase(DataBaseHelper helper, boolean writable) {
        if (writable) {
            helper.getWritableDatabase();
        } else {
            helper.getReadableDatabase();
        }
    }
}
