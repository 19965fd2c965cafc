/*
 * Supplies AnalyticsInternalAPIService for dependency injection. It takes a Retrofit from an
 * upstream provider and passes it to NetworkModule.provideAnalyticsApiService.
 */
package app.di3;

import classifieds.yalla.data.api.AnalyticsInternalAPIService;

public final class AnalyticsApiServiceProvider implements dagger.internal.Factory<AnalyticsInternalAPIService> {
  private final dagger.internal.Provider<retrofit2.Retrofit> factory;

  public AnalyticsApiServiceProvider(dagger.internal.Provider<retrofit2.Retrofit> factory) {
    this.factory = factory;
  }

  public static AnalyticsApiServiceProvider create(dagger.internal.Provider<retrofit2.Retrofit> factory) {
    return new AnalyticsApiServiceProvider(factory);
  }

  /**
   * Can be called without a factory instance. checkNotNullFromProvides throws if the module
   * returns null, so null is never passed on.
   */
  public static AnalyticsInternalAPIService provideAnalyticsApiService(retrofit2.Retrofit instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAnalyticsApiService(instance));
  }

  @Override
  public AnalyticsInternalAPIService get() {
    // Resolves a Retrofit on every call, and this factory keeps no result between calls.
    return provideAnalyticsApiService(factory.get());
  }
}
