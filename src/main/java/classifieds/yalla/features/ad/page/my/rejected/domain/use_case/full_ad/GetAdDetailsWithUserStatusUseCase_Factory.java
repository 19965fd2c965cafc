/*
 * Builds GetAdDetailsWithUserStatusUseCase from a single AdPageRepository provider, the end of the
 * ad-details chain and the only factory among these that reaches the repository.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.use_case.full_ad;

import classifieds.yalla.features.ad.page.my.rejected.domain.AdPageRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GetAdDetailsWithUserStatusUseCase_Factory implements Factory {
  private final Provider<AdPageRepository> adPageRepositoryProvider;

  public GetAdDetailsWithUserStatusUseCase_Factory(Provider<AdPageRepository> adPageRepositoryProvider) {
    this.adPageRepositoryProvider = adPageRepositoryProvider;
  }

  @Override
  public GetAdDetailsWithUserStatusUseCase get() {
    // Every call fetches the repository again and returns a new use case, so whether instances
    // share a repository depends on how that provider is scoped.
    return newInstance(adPageRepositoryProvider.get());
  }

  public static GetAdDetailsWithUserStatusUseCase_Factory create(
      Provider<AdPageRepository> adPageRepositoryProvider) {
    return new GetAdDetailsWithUserStatusUseCase_Factory(adPageRepositoryProvider);
  }

  public static GetAdDetailsWithUserStatusUseCase newInstance(AdPageRepository adPageRepository) {
    return new GetAdDetailsWithUserStatusUseCase(adPageRepository);
  }
}
