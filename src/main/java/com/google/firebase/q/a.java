package com.google.firebase.q;

import android.content.Context;

import com.google.firebase.inject.Provider;

final class a implements Provider<g_2> {

  private final Context a;

  private a(Context context) {
    this.a = context;
  }

  /**
   * Each get() calls g_2.a with the stored context; nothing is cached here.
   */
  public static Provider<g_2> a(Context context) {
    return new a(context);
  }

  @Override
  public g_2 get() {
    return g_2.a(this.a);
  }
}
