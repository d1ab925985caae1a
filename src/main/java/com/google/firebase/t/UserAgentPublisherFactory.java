package com.google.firebase.t;

final class UserAgentPublisherFactory implements com.google.firebase.components.ComponentFactory<UserAgentPublisher> {

  private static final UserAgentPublisherFactory INSTANCE = new UserAgentPublisherFactory();

  private UserAgentPublisherFactory() {}

  public static com.google.firebase.components.ComponentFactory<UserAgentPublisher> getInstance() {
    return INSTANCE;
  }

  @Override
  public UserAgentPublisher create(com.google.firebase.components.ComponentContainer container) {
    // Each call builds a DefaultUserAgentPublisher from all registered LibraryVersion entries and
    // the global registrar.
    return new DefaultUserAgentPublisher(
        container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance());
  }
}
