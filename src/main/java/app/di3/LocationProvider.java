/*
 * Supplies LocationOperationsProvider from LocationOperations via
 * AppBindingsModule.bindLocationOperationsProvider. It resolves the operations object from its
 * provider whenever get() runs and keeps no copy.
 */
package app.di3;

import classifieds.yalla.features.location.LocationOperations;
import geoapi.LocationOperationsProvider;

public final class LocationProvider implements dagger.internal.Factory<LocationOperationsProvider> {
  private final dagger.internal.Provider<LocationOperations> factory;

  public LocationProvider(dagger.internal.Provider<LocationOperations> factory) {
    this.factory = factory;
  }

  public static LocationProvider create(dagger.internal.Provider<LocationOperations> factory) {
    return new LocationProvider(factory);
  }

  /**
   * The null check runs before the cast to LocationOperationsProvider, so a null module result
   * fails inside checkNotNullFromProvides.
   */
  public static LocationOperationsProvider provideLocationOperations(LocationOperations instance) {
    return
        (LocationOperationsProvider) dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindLocationOperationsProvider(instance));
  }

  @Override
  public LocationOperationsProvider get() {
    // Pulls LocationOperations anew on each call.
    return provideLocationOperations(factory.get());
  }
}
