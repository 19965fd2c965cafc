/*
 * Defines a cache key that feeds its identity into a MessageDigest, using UTF-8 text, with
 * overridden equality.
 */
package cachekey;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {
  Charset CHARSET = Charset.forName("UTF-8");

  void updateDigest(MessageDigest messageDigest);

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}
