package com.google.firebase.t;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide registry of library versions, read again on every user-agent request.
 */
public class d_2 {
  private static final d_2 a = new d_2();

  private final Set<f_2> b = new HashSet<>();

  private d_2() {}

  public static d_2 a() {
    return a;
  }

  public synchronized Set<f_2> b() {
    return Collections.unmodifiableSet(new HashSet<>(b));
  }
}
