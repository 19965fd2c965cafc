/*
 * Dagger factory for ParamValueMapper, which takes no dependencies; get returns a new mapper on
 * each call.
 */
package classifieds.yalla.features.ad.postingv2.params.mappers;

import dagger.internal.Factory;

public final class ParamValueMapper_Factory implements Factory {
  @Override
  public ParamValueMapper get() {
    return newInstance();
  }

  /**
   * Holder idiom: the single factory instance is created lazily on first use of create, with
   * class-loading guaranteeing thread safety.
   */
  private static final class InstanceHolder {
    static final ParamValueMapper_Factory INSTANCE = new ParamValueMapper_Factory();
  }

  public static ParamValueMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ParamValueMapper newInstance() {
    return new ParamValueMapper();
  }
}
