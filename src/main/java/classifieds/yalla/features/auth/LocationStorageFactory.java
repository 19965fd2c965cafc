package classifieds.yalla.features.auth;

import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import qb.c_2;
import qb.f_2;

/**
 * Despite its name, this factory produces AuthValidator, built from LocalizedResources and
 * CountryManager.
 */
public final class LocationStorageFactory implements c_2<AuthValidator> {
  private final f_2<LocalizedResources> storageProvider;

  private final f_2<CountryManager> countryManagerProvider;

  public LocationStorageFactory(f_2<LocalizedResources> storageProvider,
      f_2<CountryManager> countryManagerProvider) {
    this.storageProvider = storageProvider;
    this.countryManagerProvider = countryManagerProvider;
  }

  @Override
  public AuthValidator get() {
    // Each call yields a new AuthValidator. Callers that want a single shared validator must cache
    // it themselves.
    return newLocationStorage(storageProvider.get(), countryManagerProvider.get());
  }

  public static LocationStorageFactory create(f_2<LocalizedResources> storageProvider,
      f_2<CountryManager> countryManagerProvider) {
    return new LocationStorageFactory(storageProvider, countryManagerProvider);
  }

  public static AuthValidator newLocationStorage(LocalizedResources storage,
      CountryManager countryManager) {
    return new AuthValidator(storage, countryManager);
  }
}
