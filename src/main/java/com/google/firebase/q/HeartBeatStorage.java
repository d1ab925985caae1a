package com.google.firebase.q;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Heartbeat storage: the time of the last heartbeat per tag and of the last global one, kept in
 * SharedPreferences so they survive restarts.
 */
class HeartBeatStorage {
  private static final String PREFERENCES_NAME = "FirebaseAppHeartBeat";
  private static final String GLOBAL = "fire-global";
  private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

  private final SharedPreferences preferences;

  private HeartBeatStorage(Context context) {
    this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
  }

  static HeartBeatStorage create(Context context) {
    return new HeartBeatStorage(context);
  }

  /**
   * True when a day has passed since the last heartbeat stored under the key (or none was
   * stored); then now is stored as the last one.
   */
  private synchronized boolean shouldSendHeartBeat(String key, long now) {
    if (preferences.contains(key) && now - preferences.getLong(key, -1) < DAY_MILLIS) {
      return false;
    }
    preferences.edit().putLong(key, now).apply();
    return true;
  }

  boolean shouldSendSdkHeartBeat(String heartBeatTag, long now) {
    return shouldSendHeartBeat(heartBeatTag, now);
  }

  boolean shouldSendGlobalHeartBeat(long now) {
    return shouldSendHeartBeat(GLOBAL, now);
  }
}
