/*
 * A stateless factory that the component runtime calls to build a UserAgentPublisher. It pairs the
 * container's set of LibraryVersion components with the process-wide registrar, and getInstance
 * hands out one shared instance.
 */
package com.google.firebase.t;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class UserAgentPublisherFactory implements ComponentFactory<UserAgentPublisher> {

  private static final UserAgentPublisherFactory INSTANCE = new UserAgentPublisherFactory();

  private UserAgentPublisherFactory() {}

  /**
   * The same instance comes back on every call, since the factory keeps no per-container state.
   */
  public static ComponentFactory<UserAgentPublisher> getInstance() {
    return INSTANCE;
  }

  @Override
  public UserAgentPublisher create(ComponentContainer container) {
    // Each call builds a DefaultUserAgentPublisher from all registered LibraryVersion entries and
    // the global registrar.
    return new DefaultUserAgentPublisher(
        container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance());
  }
}
