package com.google.firebase.q;

import android.content.Context;

import com.google.firebase.components.h_2;

final class b_2 implements h_2 {
  /**
   * Holds no state, so one shared instance serves every container.
   */
  private static final b_2 a = new b_2();

  private b_2() {}

  public static h_2 b() {
    return a;
  }

  @Override
  public Object a(com.google.firebase.components.e_2 container) {
    // Builds a new d_2 on every call from the container's Context and its set of e_2 entries.
    return new d_2(
        container.a(Context.class), container.b(e_2.class));
  }
}
