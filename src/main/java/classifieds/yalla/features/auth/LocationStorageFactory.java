package classifieds.yalla.features.auth;

import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Despite its name, this factory produces AuthValidator, built from LocalizedResources and
 * CountryManager.
 */
public final class LocationStorageFactory implements Factory<AuthValidator> {
  private final Provider<LocalizedResources> storageProvider;

  private final Provider<CountryManager> countryManagerProvider;

  public LocationStorageFactory(Provider<LocalizedResources> storageProvider,
      Provider<CountryManager> countryManagerProvider) {
    this.storageProvider = storageProvider;
    this.countryManagerProvider = countryManagerProvider;
  }

  @Override
  public AuthValidator get() {
    // Each call yields a new AuthValidator. Callers that want a single shared validator must cache
    // it themselves.
    return newLocationStorage(storageProvider.get(), countryManagerProvider.get());
  }

  public static LocationStorageFactory create(Provider<LocalizedResources> storageProvider,
      Provider<CountryManager> countryManagerProvider) {
    return new LocationStorageFactory(storageProvider, countryManagerProvider);
  }

  public static AuthValidator newLocationStorage(LocalizedResources storage,
      CountryManager countryManager) {
    return new AuthValidator(storage, countryManager);
  }
}
