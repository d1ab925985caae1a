/*
 * Keeps one process-wide set of library versions behind getInstance, and hands out copies of it
 * instead of the live set.
 */
package com.google.firebase.t;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide registry of library versions, read again on every user-agent request.
 */
public class GlobalLibraryVersionRegistrar {
  private static final GlobalLibraryVersionRegistrar INSTANCE = new GlobalLibraryVersionRegistrar();

  private final Set<LibraryVersion> versions = new HashSet<>();

  private GlobalLibraryVersionRegistrar() {}

  public static GlobalLibraryVersionRegistrar getInstance() {
    return INSTANCE;
  }

  public synchronized Set<LibraryVersion> getRegisteredVersions() {
    // Copies the set while holding the lock and wraps the copy read-only, so callers iterate a
    // fixed snapshot that later changes to the set neither alter nor interfere with.
    return Collections.unmodifiableSet(new HashSet<>(versions));
  }
}
