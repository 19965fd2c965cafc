package app.di3;

import classifieds.yalla.data.api.AnalyticsInternalAPIService;

public final class AnalyticsApiServiceProvider implements qb.c_2<AnalyticsInternalAPIService> {
  private final qb.f_2<retrofit2.Retrofit> factory;

  public AnalyticsApiServiceProvider(qb.f_2<retrofit2.Retrofit> factory) {
    this.factory = factory;
  }

  public static AnalyticsApiServiceProvider create(qb.f_2<retrofit2.Retrofit> factory) {
    return new AnalyticsApiServiceProvider(factory);
  }

  /**
   * Static so an existing Retrofit can be used directly, without a provider around it.
   */
  public static AnalyticsInternalAPIService provideAnalyticsApiService(retrofit2.Retrofit instance) {
    return (AnalyticsInternalAPIService) qb.e_2.f(NetworkModule.INSTANCE.provideAnalyticsApiService(instance));
  }

  /**
   * Retrofit is resolved on every call; this provider caches neither it nor the resulting service.
   */
  @Override
  public AnalyticsInternalAPIService get() {
    return provideAnalyticsApiService(factory.get());
  }
}
