package com.solbevo.hindistatussangrah;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's one preferences file, "MyPref".
 */
public class LocalPrefs {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    /**
     * "" when unset, so callers can compare without a null check.
     */
    public static String getString(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static void putString(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * 0 when unset.
     */
    public static int getInt(String key, Context context) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
