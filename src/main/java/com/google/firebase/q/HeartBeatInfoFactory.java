package com.google.firebase.q;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;

final class HeartBeatInfoFactory implements ComponentFactory<HeartBeatInfo> {
  /**
   * Holds no state, so one shared instance serves every container.
   */
  private static final HeartBeatInfoFactory INSTANCE = new HeartBeatInfoFactory();

  private HeartBeatInfoFactory() {}

  public static ComponentFactory<HeartBeatInfo> getInstance() {
    return INSTANCE;
  }

  @Override
  public HeartBeatInfo create(ComponentContainer container) {
    // Builds a new DefaultHeartBeatInfo on every call from the container's Context and its set of
    // HeartBeatConsumer entries.
    return new DefaultHeartBeatInfo(
        container.get(Context.class), container.setOf(HeartBeatConsumer.class));
  }
}
