package it.nestle.mama.utils;

import android.content.Context;

// TODO: completed by the issue "Account".
public class CIDUtils {

    public static String checkError(String response, Context context) { return response; }
}
