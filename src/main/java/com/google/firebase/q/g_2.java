package com.google.firebase.q;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Heartbeat storage: the time of the last heartbeat per tag and of the last global one, kept in
 * SharedPreferences so they survive restarts.
 */
class g_2 {
  private static final String PREFERENCES_NAME = "FirebaseAppHeartBeat";
  private static final String GLOBAL = "fire-global";
  private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

  private final SharedPreferences a;

  private g_2(Context context) {
    this.a = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
  }

  static g_2 a(Context context) {
    return new g_2(context);
  }

  /**
   * True when a day has passed since the last heartbeat stored under the key (or none was
   * stored); then now is stored as the last one.
   */
  private synchronized boolean e(String key, long now) {
    if (a.contains(key) && now - a.getLong(key, -1) < DAY_MILLIS) {
      return false;
    }
    a.edit().putLong(key, now).apply();
    return true;
  }

  boolean d(String heartBeatTag, long now) {
    return e(heartBeatTag, now);
  }

  boolean c(long now) {
    return e(GLOBAL, now);
  }
}
