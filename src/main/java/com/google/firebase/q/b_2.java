package com.google.firebase.q;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class b_2 implements ComponentFactory<f_2> {
  /**
   * Holds no state, so one shared instance serves every container.
   */
  private static final b_2 a = new b_2();

  private b_2() {}

  public static ComponentFactory<f_2> b() {
    return a;
  }

  @Override
  public f_2 create(ComponentContainer container) {
    // Builds a new d_2 on every call from the container's Context and its set of e_2 entries.
    return new d_2(
        container.get(Context.class), container.setOf(e_2.class));
  }
}
