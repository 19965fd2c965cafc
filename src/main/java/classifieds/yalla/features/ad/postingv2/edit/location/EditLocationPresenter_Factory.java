/*
 * Assembles EditLocationPresenter instances for injection from seven providers covering runtime
 * permissions, an event bus, location operations, resource strings, country data, routing and
 * stored geo data. The factory keeps only the providers, and each get() resolves all seven and
 * passes them in constructor order to a new presenter. The location provider is typed as
 * LocationOperationsImpl, so the graph must bind that exact type.
 */
package classifieds.yalla.features.ad.postingv2.edit.location;

import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.location.GeoDataClientStorage;
import classifieds.yalla.features.location.LocationOperationsImpl;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.shared.permissions.RxPermissions;
import classifieds.yalla.translations.data.local.ResStorage;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EditLocationPresenter_Factory implements Factory {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<LocationOperationsImpl> locationOperationsProvider;

  private final Provider<ResStorage> resStorageProvider;

  private final Provider<CountryManager> countryManagerProvider;

  private final Provider<AppRouter> routerProvider;

  private final Provider<GeoDataClientStorage> geoDataClientStorageProvider;

  /**
   * The constructor only stores the providers, and nothing is resolved until get(), so the cost of
   * building dependencies is deferred until a presenter is requested.
   */
  public EditLocationPresenter_Factory(Provider<RxPermissions> rxPermissionsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<LocationOperationsImpl> locationOperationsProvider,
      Provider<ResStorage> resStorageProvider, Provider<CountryManager> countryManagerProvider,
      Provider<AppRouter> routerProvider,
      Provider<GeoDataClientStorage> geoDataClientStorageProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.eventBusProvider = eventBusProvider;
    this.locationOperationsProvider = locationOperationsProvider;
    this.resStorageProvider = resStorageProvider;
    this.countryManagerProvider = countryManagerProvider;
    this.routerProvider = routerProvider;
    this.geoDataClientStorageProvider = geoDataClientStorageProvider;
  }

  @Override
  public EditLocationPresenter get() {
    // Arguments are resolved left to right, permissions first and geo data last. If any provider
    // fails, construction stops before the presenter exists.
    return newInstance(rxPermissionsProvider.get(), eventBusProvider.get(), locationOperationsProvider.get(), resStorageProvider.get(), countryManagerProvider.get(), routerProvider.get(), geoDataClientStorageProvider.get());
  }

  public static EditLocationPresenter_Factory create(
      Provider<RxPermissions> rxPermissionsProvider, Provider<EventBus> eventBusProvider,
      Provider<LocationOperationsImpl> locationOperationsProvider,
      Provider<ResStorage> resStorageProvider, Provider<CountryManager> countryManagerProvider,
      Provider<AppRouter> routerProvider,
      Provider<GeoDataClientStorage> geoDataClientStorageProvider) {
    return new EditLocationPresenter_Factory(rxPermissionsProvider, eventBusProvider, locationOperationsProvider, resStorageProvider, countryManagerProvider, routerProvider, geoDataClientStorageProvider);
  }

  /**
   * get() funnels through this method, so it is the single place where provider values meet the
   * presenter constructor.
   */
  public static EditLocationPresenter newInstance(RxPermissions rxPermissions, EventBus eventBus,
      LocationOperationsImpl locationOperations, ResStorage resStorage,
      CountryManager countryManager, AppRouter router, GeoDataClientStorage geoDataClientStorage) {
    return new EditLocationPresenter(rxPermissions, eventBus, locationOperations, resStorage, countryManager, router, geoDataClientStorage);
  }
}
