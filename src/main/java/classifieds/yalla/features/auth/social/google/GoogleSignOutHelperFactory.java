/*
 * Provides GoogleSignOutHelper objects, which need no dependencies, through one shared factory
 * instance.
 */
package classifieds.yalla.features.auth.social.google;

import dagger.internal.Factory;

public final class GoogleSignOutHelperFactory implements Factory {

  @Override
  public GoogleSignOutHelper get() {
    // Each call returns a new helper; only the factory is shared.
    return create();
  }

  public static GoogleSignOutHelperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static GoogleSignOutHelper create() {
    return new GoogleSignOutHelper();
  }

  /**
   * The JVM initializes INSTANCE once, on the first call to getInstance, under
   * class-initialization locking.
   */
  private static abstract class InstanceHolder {

    static final GoogleSignOutHelperFactory INSTANCE = new GoogleSignOutHelperFactory();
  }
}
