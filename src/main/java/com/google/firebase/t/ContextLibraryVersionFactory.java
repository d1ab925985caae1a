package com.google.firebase.t;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class ContextLibraryVersionFactory implements ComponentFactory<LibraryVersion> {
  private final String name;
  private final LibraryVersionComponent.VersionExtractor<Context> extractor;

  private ContextLibraryVersionFactory(
      String name, LibraryVersionComponent.VersionExtractor<Context> extractor) {
    this.name = name;
    this.extractor = extractor;
  }

  public static ComponentFactory<LibraryVersion> create(
      String name, LibraryVersionComponent.VersionExtractor<Context> extractor) {
    return new ContextLibraryVersionFactory(name, extractor);
  }

  @Override
  public LibraryVersion create(ComponentContainer container) {
    // Context is resolved on each call and passed to the extractor; its result is handed to
    // LibraryVersion.create with the stored name.
    return LibraryVersion.create(name, extractor.extract(container.get(Context.class)));
  }
}
