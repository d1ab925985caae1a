package com.google.firebase.t;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements i_2 {

  private final String a;

  private final d_2 b;

  c_2(Set<f_2> versions, d_2 registry) {
    // The fixed part is built once here; registry entries are read again on every call to a().
    this.a = d(versions);
    this.b = registry;
  }

  public static Component<i_2> b() {
    Component.Builder<i_2> builder = Component.builder(i_2.class);
    builder.add(Dependency.setOf(f_2.class));
    builder.factory(b_2.b());
    return builder.build();
  }

  /**
   * Joins entries as "b()/c()" pairs separated by one space, with no trailing space, in the set's
   * iteration order. An empty set gives an empty string. Example: ("x","1") and ("y","2") give
   * "x/1 y/2".
   */
  private static String d(Set<f_2> versions) {
    StringBuilder infoString = new StringBuilder();
    for (Iterator<f_2> iterator = versions.iterator(); iterator.hasNext(); ) {
      f_2 version = iterator.next();
      infoString.append(version.b()).append('/').append(version.c());
      if (iterator.hasNext()) {
        infoString.append(' ');
      }
    }
    return infoString.toString();
  }

  @Override
  public String a() {
    // The joining space is added only when the registry has entries.
    return b.b().isEmpty()
        ? a
        : a + ' ' + d(b.b());
  }
}
