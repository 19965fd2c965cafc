/*
 * Supplies LocationProvider by adapting the LocationOperations from the provider through
 * AppBindingsModule.bindLocationOperationsProvider. The static method is named
 * provideLocationOperations although it returns a LocationProvider. get calls it once per request,
 * and checkNotNull throws on a null binding.
 */
package app.di3;

import classifieds.yalla.features.location.LocationOperations;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import locationapi.LocationProvider;

public final class LocationProviderFactory implements Factory {
  private final Provider provider;

  public LocationProviderFactory(Provider provider) {
    this.provider = provider;
  }

  public static LocationProviderFactory create(Provider provider) {
    return new LocationProviderFactory(provider);
  }

  public static LocationProvider provideLocationOperations(LocationOperations instance) {
    return Preconditions.checkNotNull(AppBindingsModule.INSTANCE.bindLocationOperationsProvider(instance));
  }

  public LocationProvider get() {
    return provideLocationOperations((LocationOperations) this.provider.get());
  }
}
