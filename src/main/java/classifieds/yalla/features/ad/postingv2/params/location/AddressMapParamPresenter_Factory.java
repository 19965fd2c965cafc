/*
 * Dagger Factory for AddressMapParamPresenter, holding eight providers: permissions, location
 * operations, resource storage, country manager, router, geo data client storage, in-memory
 * posting storage and event bus. get resolves every provider in that order and passes the results
 * to newInstance, which calls the presenter's constructor in the same order. create is the static
 * way to build the factory from providers. newInstance lets callers build a presenter from ready
 * objects without any provider.
 */
package classifieds.yalla.features.ad.postingv2.params.location;

import dagger.internal.Factory;

import classifieds.yalla.features.ad.postingv2.PostingInMemStorage;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.location.GeoDataClientStorage;
import classifieds.yalla.features.location.LocationOperationsImpl;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.shared.permissions.RxPermissions;
import classifieds.yalla.translations.data.local.ResourceStorage;

import javax.inject.Provider;

public final class AddressMapParamPresenter_Factory implements Factory {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<LocationOperationsImpl> locationOperationsProvider;

  private final Provider<ResourceStorage> resStorageProvider;

  private final Provider<CountryManager> countryManagerProvider;

  private final Provider<AppRouter> routerProvider;

  private final Provider<GeoDataClientStorage> geoDataClientStorageProvider;

  private final Provider<PostingInMemStorage> postingInMemStorageProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * The constructor only stores providers and calls none of them until get, so building this
   * factory does not create any dependency.
   */
  public AddressMapParamPresenter_Factory(Provider<RxPermissions> rxPermissionsProvider,
      Provider<LocationOperationsImpl> locationOperationsProvider,
      Provider<ResourceStorage> resStorageProvider,
      Provider<CountryManager> countryManagerProvider, Provider<AppRouter> routerProvider,
      Provider<GeoDataClientStorage> geoDataClientStorageProvider,
      Provider<PostingInMemStorage> postingInMemStorageProvider,
      Provider<EventBus> eventBusProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.locationOperationsProvider = locationOperationsProvider;
    this.resStorageProvider = resStorageProvider;
    this.countryManagerProvider = countryManagerProvider;
    this.routerProvider = routerProvider;
    this.geoDataClientStorageProvider = geoDataClientStorageProvider;
    this.postingInMemStorageProvider = postingInMemStorageProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static AddressMapParamPresenter_Factory create(
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<LocationOperationsImpl> locationOperationsProvider,
      Provider<ResourceStorage> resStorageProvider,
      Provider<CountryManager> countryManagerProvider, Provider<AppRouter> routerProvider,
      Provider<GeoDataClientStorage> geoDataClientStorageProvider,
      Provider<PostingInMemStorage> postingInMemStorageProvider,
      Provider<EventBus> eventBusProvider) {
    return new AddressMapParamPresenter_Factory(rxPermissionsProvider, locationOperationsProvider, resStorageProvider, countryManagerProvider, routerProvider, geoDataClientStorageProvider, postingInMemStorageProvider, eventBusProvider);
  }

  /**
   * Arguments go positionally to the presenter constructor, so the parameter order must match it
   * exactly; for example, resStorage is third and countryManager fourth.
   */
  public static AddressMapParamPresenter newInstance(RxPermissions rxPermissions,
      LocationOperationsImpl locationOperations, ResourceStorage resStorage,
      CountryManager countryManager, AppRouter router,
      GeoDataClientStorage geoDataClientStorage, PostingInMemStorage postingInMemStorage,
      EventBus eventBus) {
    return new AddressMapParamPresenter(rxPermissions, locationOperations, resStorage, countryManager, router, geoDataClientStorage, postingInMemStorage, eventBus);
  }

  @Override
  public AddressMapParamPresenter get() {
    // All eight providers are resolved in argument order, left to right, before the presenter is
    // constructed. If one provider's get throws, no presenter is created and the later providers
    // are not asked. Whether each call receives shared or new dependencies depends on how those
    // providers are scoped.
    return newInstance(rxPermissionsProvider.get(), locationOperationsProvider.get(), resStorageProvider.get(), countryManagerProvider.get(), routerProvider.get(), geoDataClientStorageProvider.get(), postingInMemStorageProvider.get(), eventBusProvider.get());
  }
}
