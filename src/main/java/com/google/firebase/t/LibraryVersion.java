/*
 * Holds one library's name and version in final fields. The private constructor is reached only
 * through the package-private create, so code outside this package can read entries but not make
 * them.
 */
package com.google.firebase.t;

/**
 * One library's name and version.
 */
public final class LibraryVersion {
  private final String libraryName;
  private final String version;

  private LibraryVersion(String name, String version) {
    this.libraryName = name;
    this.version = version;
  }

  static LibraryVersion create(String name, String version) {
    return new LibraryVersion(name, version);
  }

  public String getLibraryName() {
    return libraryName;
  }

  public String getVersion() {
    return version;
  }
}
