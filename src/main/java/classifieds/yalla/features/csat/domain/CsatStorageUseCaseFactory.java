package classifieds.yalla.features.csat.domain;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() yields a new BrasaTorModelFactory bound to the LocalizedResources the provider
 * returns.
 */
public final class CsatStorageUseCaseFactory implements Factory<BrasaTorModelFactory> {
  private final Provider<LocalizedResources> storageProvider;

  public CsatStorageUseCaseFactory(Provider<LocalizedResources> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static CsatStorageUseCaseFactory create(Provider<LocalizedResources> storageProvider) {
    return new CsatStorageUseCaseFactory(storageProvider);
  }

  public static BrasaTorModelFactory newCsatUseCase(LocalizedResources localizedResources) {
    return new BrasaTorModelFactory(localizedResources);
  }

  @Override
  public BrasaTorModelFactory get() {
    return newCsatUseCase(storageProvider.get());
  }
}
