package ads.di;

import classifieds.yalla.ads.data.api.AdApiService;
import classifieds.yalla.ads.data.repository.AdRepository;

import qb.c_2;
import qb.e_2;
import qb.f_2;

/**
 * Supplies an AdRepository built by AdModule from the AdApiService that apiServiceProvider gives.
 */
public final class AdRepositoryFactory implements c_2 {
  private final AdModule module;

  private final f_2 apiServiceProvider;

  public AdRepositoryFactory(AdModule module, f_2 apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static AdRepositoryFactory create(AdModule module, f_2 apiServiceProvider) {
    return new AdRepositoryFactory(module, apiServiceProvider);
  }

  /**
   * Static, so a repository can be built without a factory instance; the module's result goes
   * through e_2.f before the cast.
   */
  public static AdRepository provideAdRepository(AdModule module, AdApiService apiService) {
    return (AdRepository) e_2.f(module.provideAdRepository(apiService));
  }

  @Override
  public AdRepository get() {
    // Asks the provider for the service and calls the module again on every get.
    return provideAdRepository(module, (AdApiService) apiServiceProvider.get());
  }
}
