/*
 * Supplies the Moshi instance returned by NetworkModule.provideMoshi, through a single shared
 * factory with no dependencies.
 */
package app.di3;

import com.squareup.moshi.Moshi;

public final class MoshiProvider implements dagger.internal.Factory<Moshi> {
  public static MoshiProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi provideMoshi() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideMoshi());
  }

  @Override
  public Moshi get() {
    return provideMoshi();
  }

  /**
   * INSTANCE is created on the first getInstance call.
   */
  private static abstract class InstanceHolder {
    static final MoshiProvider INSTANCE = new MoshiProvider();
  }
}
