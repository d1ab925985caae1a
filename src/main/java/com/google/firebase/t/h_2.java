package com.google.firebase.t;

import android.content.Context;

import com.google.firebase.components.q;

public class h_2 {

  /**
   * Name and value are both fixed when the component is registered.
   */
  public static com.google.firebase.components.d_2<?> a(String lib, String ver) {
    return com.google.firebase.components.d_2.g(f_2.a(lib,ver), f_2.class);
  }

  /**
   * The value is computed later from the Context by the extractor, so this component depends on
   * Context.
   */
  public static com.google.firebase.components.d_2<?> b(String lib, a<Context> extractor) {
    com.google.firebase.components.d_2.b_2 builder = com.google.firebase.components.d_2.h(f_2.class);
    builder.b(q.j(Context.class));
    builder.f(g_2.b(lib, extractor));
    return builder.d();
  }

  /**
   * Maps an input to a string.
   */
  public interface a<T> {
    String a(T input);
  }
}
