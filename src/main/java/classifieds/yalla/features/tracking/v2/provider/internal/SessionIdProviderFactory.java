/*
 * Dagger factory for SessionIdProvider, which takes no inputs. A single factory lives in the
 * holder, while get creates a new SessionIdProvider every time it is called.
 */
package classifieds.yalla.features.tracking.v2.provider.internal;

import dagger.internal.Factory;

public final class SessionIdProviderFactory implements Factory {
  private static abstract class SingletonHolder {
    static final SessionIdProviderFactory INSTANCE = new SessionIdProviderFactory();
  }

  public static SessionIdProviderFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  @Override
  public SessionIdProvider get() {
    return newInstance();
  }

  public static SessionIdProvider newInstance() {
    return new SessionIdProvider();
  }
}
