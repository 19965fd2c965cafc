/*
 * Supplies a FingerprintHandler by passing a Context from an upstream provider to
 * NetworkModule.provideFingerprintInterceptor, and fails if the module returns null.
 */
package app.di3;

import android.content.Context;
import classifieds.yalla.data.api.interceptors.FingerprintHandler;

public final class ApiInterceptorProvider implements dagger.internal.Factory<FingerprintHandler> {
  private final dagger.internal.Provider<Context> factory;

  public ApiInterceptorProvider(dagger.internal.Provider<Context> factory) {
    this.factory = factory;
  }

  public static ApiInterceptorProvider create(dagger.internal.Provider<Context> factory) {
    return new ApiInterceptorProvider(factory);
  }

  /**
   * Static, so a caller already holding a Context can build the handler directly, without a
   * factory or provider.
   */
  public static FingerprintHandler provideFingerprintHandler(Context instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideFingerprintInterceptor(instance));
  }

  @Override
  public FingerprintHandler get() {
    // The Context is fetched anew on every get().
    return provideFingerprintHandler(factory.get());
  }
}
