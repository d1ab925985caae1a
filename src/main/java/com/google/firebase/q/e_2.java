package com.google.firebase.q;

/**
 * A consumer of heartbeat information. d_2 is handed the set of all registered entries.
 */
public interface e_2 {
}
