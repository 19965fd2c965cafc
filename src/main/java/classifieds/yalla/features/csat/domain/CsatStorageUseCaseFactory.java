package classifieds.yalla.features.csat.domain;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import qb.c_2;
import qb.f_2;

/**
 * Each get() yields a new BrasaTorModelFactory bound to the LocalizedResources the provider
 * returns.
 */
public final class CsatStorageUseCaseFactory implements c_2<BrasaTorModelFactory> {
  private final f_2<LocalizedResources> storageProvider;

  public CsatStorageUseCaseFactory(f_2<LocalizedResources> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static CsatStorageUseCaseFactory create(f_2<LocalizedResources> storageProvider) {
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
