package com.google.firebase.q;

/**
 * Tells, for an SDK tag, which heartbeats are due now.
 */
public interface HeartBeatInfo {

  HeartBeat getHeartBeatCode(String heartBeatTag);

  /**
   * NONE: neither is due; SDK: only the tag's; GLOBAL: only the global one; COMBINED: both.
   */
  enum HeartBeat {
    NONE,
    SDK,
    GLOBAL,
    COMBINED
  }
}
