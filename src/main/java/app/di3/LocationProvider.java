package app.di3;

import classifieds.yalla.features.location.LocationOperations;
import location.LocationOperationsProvider;

public final class LocationProvider implements qb.c_2<LocationOperationsProvider> {
  private final qb.f_2<LocationOperations> factory;

  public LocationProvider(qb.f_2<LocationOperations> factory) {
    this.factory = factory;
  }

  public static LocationProvider create(qb.f_2<LocationOperations> factory) {
    return new LocationProvider(factory);
  }

  /**
   * Static so existing LocationOperations can be bound without a provider.
   */
  public static LocationOperationsProvider provideLocationOperations(LocationOperations instance) {
    return
        (LocationOperationsProvider) qb.e_2.f(AppBindingsModule.INSTANCE.bindLocationOperationsProvider(instance));
  }

  /**
   * The operations object is resolved from the factory on every call; this provider stores no
   * instance.
   */
  @Override
  public LocationOperationsProvider get() {
    return provideLocationOperations(factory.get());
  }
}
