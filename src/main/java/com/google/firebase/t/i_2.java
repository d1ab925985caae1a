package com.google.firebase.t;

/**
 * Publishes the user agent: the registered library versions as "name/version" pairs.
 */
public interface i_2 {
  String a();
}
