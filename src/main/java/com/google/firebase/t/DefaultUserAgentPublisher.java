package com.google.firebase.t;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class DefaultUserAgentPublisher implements UserAgentPublisher {

  private final String componentVersions;

  private final GlobalLibraryVersionRegistrar registrar;

  DefaultUserAgentPublisher(Set<LibraryVersion> versions, GlobalLibraryVersionRegistrar registry) {
    // The fixed part is built once here; registry entries are read again on every call to
    // getUserAgent().
    this.componentVersions = toUserAgent(versions);
    this.registrar = registry;
  }

  public static Component<UserAgentPublisher> component() {
    Component.Builder<UserAgentPublisher> builder = Component.builder(UserAgentPublisher.class);
    builder.add(Dependency.setOf(LibraryVersion.class));
    builder.factory(UserAgentPublisherFactory.getInstance());
    return builder.build();
  }

  /**
   * Joins entries as "getLibraryName()/getVersion()" pairs separated by one space, with no
   * trailing space, in the set's iteration order. An empty set gives an empty string. Example:
   * ("x","1") and ("y","2") give "x/1 y/2".
   */
  private static String toUserAgent(Set<LibraryVersion> versions) {
    StringBuilder infoString = new StringBuilder();
    for (Iterator<LibraryVersion> iterator = versions.iterator(); iterator.hasNext(); ) {
      LibraryVersion version = iterator.next();
      infoString.append(version.getLibraryName()).append('/').append(version.getVersion());
      if (iterator.hasNext()) {
        infoString.append(' ');
      }
    }
    return infoString.toString();
  }

  @Override
  public String getUserAgent() {
    // The joining space is added only when the registry has entries.
    return registrar.getRegisteredVersions().isEmpty()
        ? componentVersions
        : componentVersions + ' ' + toUserAgent(registrar.getRegisteredVersions());
  }
}
