/*
 * Registers library versions into the container's LibraryVersion set, either as a fixed
 * name/version pair or with the version extracted from the Context when the component is created.
 */
package com.google.firebase.t;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class LibraryVersionComponent {

  public static Component<?> create(String lib, String ver) {
    return Component.intoSet(LibraryVersion.create(lib,ver), LibraryVersion.class);
  }

  public static Component<?> fromContext(String lib, VersionExtractor<Context> extractor) {
    Component.Builder<LibraryVersion> builder = Component.intoSetBuilder(LibraryVersion.class);
    // Declared because the factory resolves Context from the container to pass to the extractor.
    builder.add(Dependency.required(Context.class));
    builder.factory(ContextLibraryVersionFactory.create(lib, extractor));
    return builder.build();
  }

  public interface VersionExtractor<T> {
    String extract(T input);
  }
}
