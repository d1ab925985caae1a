package com.google.firebase.q;

import android.content.Context;

import com.google.firebase.inject.Provider;

final class HeartBeatStorageProvider implements Provider<HeartBeatStorage> {

  private final Context context;

  private HeartBeatStorageProvider(Context context) {
    this.context = context;
  }

  /**
   * Each get() calls HeartBeatStorage.create with the stored context; nothing is cached here.
   */
  public static Provider<HeartBeatStorage> create(Context context) {
    return new HeartBeatStorageProvider(context);
  }

  @Override
  public HeartBeatStorage get() {
    return HeartBeatStorage.create(this.context);
  }
}
