package com.google.firebase.q;

/**
 * Tells, for an SDK tag, which heartbeats are due now.
 */
public interface f_2 {

  a a(String heartBeatTag);

  /**
   * NONE: neither is due; SDK: only the tag's; GLOBAL: only the global one; COMBINED: both.
   */
  enum a {
    NONE,
    SDK,
    GLOBAL,
    COMBINED
  }
}
