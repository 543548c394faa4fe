/*
 * Each call opens the same named, app-private SharedPreferences file, so a value written by
 * putBoolean is read back by getBoolean under the same key.
 */
package com.valreto.risenbsylib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's values in one private preferences file.
 */
public class PreferencesUtils {
    public static final String PREFERENCE_NAME = "ris_preferences";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        // commit writes synchronously and returns whether the write succeeded.
        return preferences(context).edit().putBoolean(key, value).commit();
    }
}
