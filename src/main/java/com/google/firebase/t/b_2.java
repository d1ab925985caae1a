package com.google.firebase.t;

final class b_2 implements com.google.firebase.components.ComponentFactory<i_2> {

  private static final b_2 a = new b_2();

  private b_2() {}

  public static com.google.firebase.components.ComponentFactory<i_2> b() {
    return a;
  }

  @Override
  public i_2 create(com.google.firebase.components.ComponentContainer container) {
    // Each call builds a c_2 from all registered f_2 entries and d_2.a().
    return new c_2(
        container.setOf(f_2.class), d_2.a());
  }
}
