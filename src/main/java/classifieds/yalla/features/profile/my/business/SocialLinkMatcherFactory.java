/*
 * Dagger factory for SocialLinkMatcher, which needs no dependencies. One factory instance is kept
 * in a nested holder, and get hands out a new matcher each time through create.
 */
package classifieds.yalla.features.profile.my.business;

import dagger.internal.Factory;

public final class SocialLinkMatcherFactory implements Factory {

  @Override
  public SocialLinkMatcher get() {
    return create();
  }

  public static SocialLinkMatcherFactory getInstance() {
    return SingletonHolder.instance;
  }

  // Lazily holds the shared factory instance.
  private abstract static class SingletonHolder {

    static final SocialLinkMatcherFactory instance = new SocialLinkMatcherFactory();
  }

  /**
   * Callers can use this directly to build a matcher without going through the factory.
   */
  public static SocialLinkMatcher create() {
    return new SocialLinkMatcher();
  }
}
