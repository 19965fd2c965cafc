/*
 * Builds the APIService from a Retrofit supplied by an upstream provider, through
 * NetworkModule.provideApiService.
 */
package app.di3;

import classifieds.yalla.data.api.APIService;

public final class ApiServiceProvider implements dagger.internal.Factory<APIService> {
  private final dagger.internal.Provider<retrofit2.Retrofit> factory;

  public ApiServiceProvider(dagger.internal.Provider<retrofit2.Retrofit> factory) {
    this.factory = factory;
  }

  public static ApiServiceProvider create(dagger.internal.Provider<retrofit2.Retrofit> factory) {
    return new ApiServiceProvider(factory);
  }

  /**
   * Throws if the module hands back null, so get() never returns null.
   */
  public static APIService provideApiService(retrofit2.Retrofit instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiService(instance));
  }

  @Override
  public APIService get() {
    // Nothing is cached here: every get() asks the Retrofit provider and the module again.
    return provideApiService(factory.get());
  }
}
