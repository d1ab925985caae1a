package com.solbevo.hindistatussangrah.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts launches and keeps the first launch time, to ask for feedback only from users who have
 * kept the app a while.
 */
public class ActivityHelper {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("feedback", Context.MODE_PRIVATE);
    }

    public static void onLaunch(Activity activity) {
        SharedPreferences prefs = prefs(activity);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains("first_launch")) {
            editor.putLong("first_launch", System.currentTimeMillis());
        }
        editor.putInt("launches", prefs.getInt("launches", 0) + 1).apply();
    }

    /**
     * True once the app was launched at least launches times and the first launch is at least
     * days old.
     */
    public static boolean shouldShowFeedback(Context context, int days, int launches) {
        SharedPreferences prefs = prefs(context);
        long firstLaunch = prefs.getLong("first_launch", System.currentTimeMillis());
        return prefs.getInt("launches", 0) >= launches
                && System.currentTimeMillis() - firstLaunch >= days * DAY_MILLIS;
    }
}
