package com.google.firebase.t;

import android.content.Context;

final class ContextLibraryVersionFactory implements com.google.firebase.components.ComponentFactory<LibraryVersion> {
  private final String name;
  private final LibraryVersionComponent.VersionExtractor extractor;

  private ContextLibraryVersionFactory(String name, LibraryVersionComponent.VersionExtractor extractor) {
    this.name = name;
    this.extractor = extractor;
  }

  public static com.google.firebase.components.ComponentFactory<LibraryVersion> create(String name, LibraryVersionComponent.VersionExtractor extractor) {
    return new ContextLibraryVersionFactory(name, extractor);
  }

  @Override
  public LibraryVersion create(com.google.firebase.components.ComponentContainer container) {
    // Context is resolved on each call and passed to the extractor; its result is handed to
    // LibraryVersion.create with the stored name.
    return LibraryVersion.create(name, extractor.extract(container.get(Context.class)));
  }
}
