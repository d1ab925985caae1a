package com.google.firebase.t;

final class b_2 implements com.google.firebase.components.h_2 {

  private static final b_2 a = new b_2();

  private b_2() {}

  public static com.google.firebase.components.h_2 b() {
    return a;
  }

  @Override
  public Object a(com.google.firebase.components.e_2 container) {
    // Each call builds a c_2 from all registered f_2 entries and d_2.a().
    return new c_2(
        container.b(f_2.class), d_2.a());
  }
}
