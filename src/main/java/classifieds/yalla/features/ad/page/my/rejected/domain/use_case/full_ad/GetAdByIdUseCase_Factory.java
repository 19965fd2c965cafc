/*
 * Builds GetAdByIdUseCase objects for Dagger injection from three providers: a mapper, coroutine
 * dispatchers and a GetAdDetailsUseCase, which the next factory in turn builds. Each get() call
 * asks every provider for a value and passes them to a new use case, so no instance is cached
 * here.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.use_case.full_ad;

import classifieds.yalla.features.ad.AdMapper;

import javax.inject.Provider;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;

public final class GetAdByIdUseCase_Factory implements Factory {
  private final Provider<AdMapper> adMapperProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  private final Provider<GetAdDetailsUseCase> getAdDetailsUseCaseProvider;

  public GetAdByIdUseCase_Factory(Provider<AdMapper> adMapperProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<GetAdDetailsUseCase> getAdDetailsUseCaseProvider) {
    this.adMapperProvider = adMapperProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.getAdDetailsUseCaseProvider = getAdDetailsUseCaseProvider;
  }

  @Override
  public GetAdByIdUseCase get() {
    // The providers are queried left to right, mapper first, and each call produces a distinct
    // GetAdByIdUseCase.
    return newInstance(adMapperProvider.get(), coroutineDispatchersProvider.get(), getAdDetailsUseCaseProvider.get());
  }

  public static GetAdByIdUseCase_Factory create(Provider<AdMapper> adMapperProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<GetAdDetailsUseCase> getAdDetailsUseCaseProvider) {
    return new GetAdByIdUseCase_Factory(adMapperProvider, coroutineDispatchersProvider, getAdDetailsUseCaseProvider);
  }

  /**
   * Static so that callers already holding the dependencies can build the use case without going
   * through providers.
   */
  public static GetAdByIdUseCase newInstance(AdMapper adMapper,
      CoroutineDispatchers coroutineDispatchers, GetAdDetailsUseCase getAdDetailsUseCase) {
    return new GetAdByIdUseCase(adMapper, coroutineDispatchers, getAdDetailsUseCase);
  }
}
