package com.google.firebase.t;

import android.content.Context;

final class g_2 implements com.google.firebase.components.ComponentFactory<f_2> {
  private final String a;
  private final h_2.a b;

  private g_2(String name, h_2.a extractor) {
    this.a = name;
    this.b = extractor;
  }

  public static com.google.firebase.components.ComponentFactory<f_2> b(String name, h_2.a extractor) {
    return new g_2(name, extractor);
  }

  @Override
  public f_2 create(com.google.firebase.components.ComponentContainer container) {
    // Context is resolved on each call and passed to the extractor; its result is handed to f_2.a
    // with the stored name.
    return f_2.a(a, b.a(container.get(Context.class)));
  }
}
