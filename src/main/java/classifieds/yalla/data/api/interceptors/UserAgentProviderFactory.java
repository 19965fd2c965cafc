/*
 * Dagger factory for UserAgentProvider, which takes no dependencies.
 */
package classifieds.yalla.data.api.interceptors;

import dagger.internal.Factory;

public final class UserAgentProviderFactory implements Factory<UserAgentProvider> {
  @Override
  public UserAgentProvider get() {
    return newInstance();
  }

  public static UserAgentProviderFactory instance() {
    return InstanceHolder.INSTANCE;
  }

  public static UserAgentProvider newInstance() {
    return new UserAgentProvider();
  }

  /**
   * The holder class is initialised on the first call to instance(), which gives one shared
   * factory. get() still creates a new provider on every call.
   */
  private abstract static class InstanceHolder {
    static final UserAgentProviderFactory INSTANCE = new UserAgentProviderFactory();
  }
}
