/*
 * Supplies GetAdDetailsUseCase instances to Dagger from dispatchers and a
 * GetAdDetailsWithUserStatusUseCase. It is the middle of a chain in which GetAdByIdUseCase wraps
 * this use case and this one wraps the user-status variant. create() wraps the providers once, and
 * get() resolves them anew on every call.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.use_case.full_ad;

import javax.inject.Provider;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;

public final class GetAdDetailsUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  private final Provider<GetAdDetailsWithUserStatusUseCase> getAdDetailsWithUserStatusUseCaseProvider;

  public GetAdDetailsUseCase_Factory(Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<GetAdDetailsWithUserStatusUseCase> getAdDetailsWithUserStatusUseCaseProvider) {
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.getAdDetailsWithUserStatusUseCaseProvider = getAdDetailsWithUserStatusUseCaseProvider;
  }

  @Override
  public GetAdDetailsUseCase get() {
    // Dispatchers are resolved before the user-status use case, following argument order, and
    // nothing is stored between calls.
    return newInstance(coroutineDispatchersProvider.get(), getAdDetailsWithUserStatusUseCaseProvider.get());
  }

  public static GetAdDetailsUseCase_Factory create(
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<GetAdDetailsWithUserStatusUseCase> getAdDetailsWithUserStatusUseCaseProvider) {
    return new GetAdDetailsUseCase_Factory(coroutineDispatchersProvider, getAdDetailsWithUserStatusUseCaseProvider);
  }

  /**
   * Skips the providers entirely, for code that already holds both dependencies.
   */
  public static GetAdDetailsUseCase newInstance(CoroutineDispatchers coroutineDispatchers,
      GetAdDetailsWithUserStatusUseCase getAdDetailsWithUserStatusUseCase) {
    return new GetAdDetailsUseCase(coroutineDispatchers, getAdDetailsWithUserStatusUseCase);
  }
}
