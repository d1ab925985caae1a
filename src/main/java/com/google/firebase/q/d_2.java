package com.google.firebase.q;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class d_2 implements f_2 {

  /**
   * Storage is fetched through the provider on each check rather than held directly.
   */
  private Provider<g_2> a_4;

  private static final ThreadFactory b =
      runnable -> new Thread(runnable, "heartbeat-information-executor");

  d_2(Context context, Set<e_2> entries) {
    this(
        new Lazy<>(com.google.firebase.q.a.a(context)),
        entries,
        new ThreadPoolExecutor(
            /* corePoolSize= */ 0,
            /* maximumPoolSize= */ 1,
            /* keepAliveTime= */ 30,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(),
            b));
  }

  d_2(
      Provider<g_2> storageProvider,
      Set<e_2> entries,
      Executor backgroundExecutor) {
    this.a_4 = storageProvider;
  }

  /**
   * Registers f_2 with dependencies on Context and on e_2, created through b_2's factory.
   */
  public static Component<f_2> b() {
    Component.Builder<f_2> builder = Component.builder(f_2.class);
    builder.add(Dependency.required(Context.class));
    builder.add(Dependency.setOf(e_2.class));
    builder.factory(b_2.b());
    return builder.build();
  }

  @Override
  public f_2.a a(String heartBeatTag) {

    // One timestamp feeds both checks so they judge the same instant.
    long currNow = System.currentTimeMillis();
    // Both lookups always run before any branch, so neither is skipped because of the other's
    // result.
    boolean sdkHeartBeatTag = this.a_4.get().d(heartBeatTag, currNow);
    boolean globalHeartBeat = this.a_4.get().c(currNow);

    // Both true gives COMBINED; otherwise GLOBAL wins over SDK, and NONE means neither held.
    if (sdkHeartBeatTag && globalHeartBeat) {
      return f_2.a.COMBINED;
    }

    if (globalHeartBeat) {
      return f_2.a.GLOBAL;
    }

    if (sdkHeartBeatTag) {
      return f_2.a.SDK;
    }

    return f_2.a.NONE;
  }
}
