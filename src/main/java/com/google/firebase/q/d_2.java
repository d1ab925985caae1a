package com.google.firebase.q;

import android.content.Context;

import com.google.firebase.components.q;
import com.google.firebase.components.w;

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
  private com.google.firebase.r.b_2<g_2> a_4;

  private static final ThreadFactory b =
      runnable -> new Thread(runnable, "heartbeat-information-executor");

  d_2(Context context, Set<e_2> entries) {
    this(
        new w(com.google.firebase.q.a.a(context)),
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
      com.google.firebase.r.b_2<g_2> storageProvider,
      Set<e_2> entries,
      Executor backgroundExecutor) {
    this.a_4 = storageProvider;
  }

  /**
   * Registers f_2 with dependencies on Context and on e_2, created through b_2's factory.
   */
  public static com.google.firebase.components.d_2<f_2> b() {
    com.google.firebase.components.d_2.b_2 builder = com.google.firebase.components.d_2.a(f_2.class);
    builder.b(q.j(Context.class));
    builder.b(q.l(e_2.class));
    builder.f(b_2.b());
    return builder.d();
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
