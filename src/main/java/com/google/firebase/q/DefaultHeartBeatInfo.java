/*
 * Decides which kind of heartbeat to report for a tag by asking a storage object whether an SDK
 * heartbeat and a global heartbeat are due at the current time. The public constructor wraps a
 * storage provider built from the Context in a Lazy and prepares a single-thread background
 * executor, then delegates to the package-private constructor, which keeps the storage provider.
 * component() registers the class with the Firebase component container, which builds instances
 * through HeartBeatInfoFactory.
 */
package com.google.firebase.q;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DefaultHeartBeatInfo implements HeartBeatInfo {

  /**
   * Read only in getHeartBeatCode, which calls get() once for each of the two checks.
   */
  private Provider<HeartBeatStorage> storageProvider;

  private static final ThreadFactory THREAD_FACTORY =
      runnable -> new Thread(runnable, "heartbeat-information-executor");

  DefaultHeartBeatInfo(Context context, Set<HeartBeatConsumer> entries) {
    // With a core size of 0, a maximum of 1 and an unbounded queue, at most one thread runs queued
    // tasks one at a time. An idle thread ends after 30 seconds. The Lazy defers building the
    // storage until the first get().
    this(
        new Lazy<>(HeartBeatStorageProvider.create(context)),
        entries,
        new ThreadPoolExecutor(
            /* corePoolSize= */ 0,
            /* maximumPoolSize= */ 1,
            /* keepAliveTime= */ 30,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(),
            THREAD_FACTORY));
  }

  DefaultHeartBeatInfo(
      Provider<HeartBeatStorage> storageProvider,
      Set<HeartBeatConsumer> entries,
      Executor backgroundExecutor) {
    this.storageProvider = storageProvider;
  }

  /**
   * Registers HeartBeatInfo with dependencies on Context and on HeartBeatConsumer, created through
   * HeartBeatInfoFactory.
   */
  public static Component<HeartBeatInfo> component() {
    Component.Builder<HeartBeatInfo> builder = Component.builder(HeartBeatInfo.class);
    builder.add(Dependency.required(Context.class));
    // setOf accepts zero registered consumers, while the Context dependency must be present.
    builder.add(Dependency.setOf(HeartBeatConsumer.class));
    builder.factory(HeartBeatInfoFactory.getInstance());
    return builder.build();
  }

  @Override
  public HeartBeat getHeartBeatCode(String heartBeatTag) {

    // Both checks use this one timestamp, and both run on every call because neither is
    // short-circuited.
    long currNow = System.currentTimeMillis();
    boolean sdkHeartBeatTag =
        this.storageProvider.get().shouldSendSdkHeartBeat(heartBeatTag, currNow);
    boolean globalHeartBeat = this.storageProvider.get().shouldSendGlobalHeartBeat(currNow);

    // The order of checks matters: COMBINED must be tested before the single cases. For example,
    // sdk false and global true returns GLOBAL, and both false returns NONE.
    if (sdkHeartBeatTag && globalHeartBeat) {
      return HeartBeat.COMBINED;
    }

    if (globalHeartBeat) {
      return HeartBeat.GLOBAL;
    }

    if (sdkHeartBeatTag) {
      return HeartBeat.SDK;
    }

    return HeartBeat.NONE;
  }
}
