package app.di3;

import classifieds.yalla.features.location.LocationStorage;
import inject.Factory;
import inject.Preconditions;
import inject.Provider2;
import location.LocationStorageProvider;

/**
 * Supplies the LocationStorageProvider binding by handing the provider's LocationStorage to
 * AppBindingsModule.bindLocationStorage.
 */
public final class LocationStorageFactory implements Factory {
  private final Provider2 provider;

  public LocationStorageFactory(Provider2 provider) {
    this.provider = provider;
  }

  public static LocationStorageFactory create(Provider2 provider) {
    return new LocationStorageFactory(provider);
  }

  public static LocationStorageProvider provideLocationStorage(LocationStorage instance) {
    return (LocationStorageProvider) Preconditions.checkNotNull(AppBindingsModule.INSTANCE.bindLocationStorage(instance));
  }

  /**
   * Asks the provider on every call; this factory keeps no instance.
   */
  public LocationStorageProvider get() {
    return provideLocationStorage((LocationStorage) this.provider.get());
  }
}
