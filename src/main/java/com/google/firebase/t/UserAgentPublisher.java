package com.google.firebase.t;

/**
 * Publishes the user agent: the registered library versions as "name/version" pairs.
 */
public interface UserAgentPublisher {
  String getUserAgent();
}
