package app.di3;

import classifieds.yalla.features.location.LocationOperations;
import inject.Factory;
import inject.Preconditions;
import inject.Provider2;
import location.LocationProvider;

/**
 * Supplies the LocationProvider binding by handing the provider's LocationOperations to
 * AppBindingsModule.bindLocationOperationsProvider.
 */
public final class LocationOperationsFactory implements Factory {
  private final Provider2 provider;

  public LocationOperationsFactory(Provider2 provider) {
    this.provider = provider;
  }

  public static LocationOperationsFactory create(Provider2 provider) {
    return new LocationOperationsFactory(provider);
  }

  public static LocationProvider provideLocationOperations(LocationOperations instance) {
    return (LocationProvider) Preconditions.checkNotNull(AppBindingsModule.INSTANCE.bindLocationOperationsProvider(instance));
  }

  /**
   * Asks the provider on every call; this factory keeps no instance.
   */
  public LocationProvider get() {
    return provideLocationOperations((LocationOperations) this.provider.get());
  }
}
