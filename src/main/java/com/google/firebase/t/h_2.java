package com.google.firebase.t;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class h_2 {

  /**
   * Name and value are both fixed when the component is registered.
   */
  public static Component<?> a(String lib, String ver) {
    return Component.intoSet(f_2.a(lib,ver), f_2.class);
  }

  /**
   * The value is computed later from the Context by the extractor, so this component depends on
   * Context.
   */
  public static Component<?> b(String lib, a<Context> extractor) {
    Component.Builder<f_2> builder = Component.intoSetBuilder(f_2.class);
    builder.add(Dependency.required(Context.class));
    builder.factory(g_2.b(lib, extractor));
    return builder.build();
  }

  /**
   * Maps an input to a string.
   */
  public interface a<T> {
    String a(T input);
  }
}
