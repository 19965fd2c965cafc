package app.di3;

import android.content.Context;
import classifieds.yalla.data.api.interceptors.FingerprintHandler;

public final class ApiInterceptorProvider implements qb.c_2<FingerprintHandler> {
  private final qb.f_2<Context> factory;

  public ApiInterceptorProvider(qb.f_2<Context> factory) {
    this.factory = factory;
  }

  public static ApiInterceptorProvider create(qb.f_2<Context> factory) {
    return new ApiInterceptorProvider(factory);
  }

  /**
   * Callable directly with a Context already at hand.
   */
  public static FingerprintHandler provideApiInterceptor(Context instance) {
    return (FingerprintHandler) qb.e_2.f(NetworkModule.INSTANCE.provideFingerprintInterceptor(instance));
  }

  /**
   * The Context is resolved on each call; the returned handler is whatever the module builds from
   * that Context.
   */
  @Override
  public FingerprintHandler get() {
    return provideApiInterceptor(factory.get());
  }
}
