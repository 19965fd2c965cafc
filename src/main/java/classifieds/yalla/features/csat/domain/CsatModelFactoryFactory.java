/*
 * Defers the LocalizedResources lookup until get(); the constructor and create() only keep the
 * provider. newCsatUseCase is the static path for callers that already hold a LocalizedResources,
 * and it bypasses the provider.
 */
package classifieds.yalla.features.csat.domain;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() yields a new CsatModelFactory bound to the LocalizedResources the provider
 * returns.
 */
public final class CsatModelFactoryFactory implements Factory<CsatModelFactory> {
  private final Provider<LocalizedResources> storageProvider;

  public CsatModelFactoryFactory(Provider<LocalizedResources> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static CsatModelFactoryFactory create(Provider<LocalizedResources> storageProvider) {
    return new CsatModelFactoryFactory(storageProvider);
  }

  public static CsatModelFactory newCsatUseCase(LocalizedResources localizedResources) {
    return new CsatModelFactory(localizedResources);
  }

  @Override
  public CsatModelFactory get() {
    // A throw from the provider propagates, and no CsatModelFactory is built.
    return newCsatUseCase(storageProvider.get());
  }
}
