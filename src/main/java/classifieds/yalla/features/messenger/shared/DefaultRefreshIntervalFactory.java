/*
 * create hands out one shared factory, held in a nested holder class. The JVM builds it only when
 * create first touches that class. get and newInstance still build a new DefaultRefreshInterval on
 * every call.
 */
package classifieds.yalla.features.messenger.shared;

import dagger.internal.Factory;

public final class DefaultRefreshIntervalFactory implements Factory<DefaultRefreshInterval> {
  @Override
  public DefaultRefreshInterval get() {
    return newInstance();
  }

  public static DefaultRefreshIntervalFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static DefaultRefreshInterval newInstance() {
    return new DefaultRefreshInterval();
  }

  private abstract static class SingletonHolder {
    static final DefaultRefreshIntervalFactory INSTANCE = new DefaultRefreshIntervalFactory();
  }
}
