/*
 * Dagger factory that builds an AdRepository from an AdApiService by delegating to AdModule. Each
 * get() asks the untyped provider for an AdApiService, casts it and passes it to the static
 * provideAdRepository. The factory keeps no repository of its own, so any reuse depends on the
 * module or the provider.
 */
package ads.di;

import classifieds.yalla.ads.data.api.AdApiService;
import classifieds.yalla.ads.data.repository.AdRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AdRepositoryFactory implements Factory {
  private final AdModule module;

  private final Provider apiServiceProvider;

  public AdRepositoryFactory(AdModule module, Provider apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static AdRepositoryFactory create(AdModule module, Provider apiServiceProvider) {
    return new AdRepositoryFactory(module, apiServiceProvider);
  }

  /**
   * Static, so a repository can be built without a factory instance; the module's result goes
   * through Preconditions.checkNotNullFromProvides before the cast.
   */
  public static AdRepository provideAdRepository(AdModule module, AdApiService apiService) {
    return Preconditions.checkNotNullFromProvides(module.provideAdRepository(apiService));
  }

  @Override
  public AdRepository get() {
    // The cast to AdApiService fails with ClassCastException if the provider yields another type.
    return provideAdRepository(module, (AdApiService) apiServiceProvider.get());
  }
}
