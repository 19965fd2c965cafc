package app.di3;

import classifieds.yalla.data.api.APIService;

public final class ApiServiceProvider implements qb.c_2<APIService> {
  private final qb.f_2<retrofit2.Retrofit> factory;

  public ApiServiceProvider(qb.f_2<retrofit2.Retrofit> factory) {
    this.factory = factory;
  }

  public static ApiServiceProvider create(qb.f_2<retrofit2.Retrofit> factory) {
    return new ApiServiceProvider(factory);
  }

  public static APIService provideApiService(retrofit2.Retrofit instance) {
    return (APIService) qb.e_2.f(NetworkModule.INSTANCE.provideApiService(instance));
  }

  /**
   * The Retrofit instance is resolved on each call, so the service follows whatever Retrofit the
   * factory supplies.
   */
  @Override
  public APIService get() {
    return provideApiService(factory.get());
  }
}
