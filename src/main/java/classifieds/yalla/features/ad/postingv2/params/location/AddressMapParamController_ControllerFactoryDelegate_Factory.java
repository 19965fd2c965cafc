/*
 * Dagger Factory producing AddressMapParamController_ControllerFactoryDelegate objects from five
 * providers: presenter, AppRouter, EventBus, Toaster and ResourceStorage. The constructor and
 * create only store the providers. get forwards them to newInstance, which passes them unresolved
 * to the delegate's constructor, so nothing is obtained from them until the delegate builds a
 * controller.
 */
package classifieds.yalla.features.ad.postingv2.params.location;

import dagger.internal.Factory;

import toast.Toaster;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.translations.data.local.ResourceStorage;

import javax.inject.Provider;

public final class AddressMapParamController_ControllerFactoryDelegate_Factory implements Factory {
  private final Provider<AddressMapParamPresenter> presenterProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<ResourceStorage> resStorageProvider;

  /**
   * This constructor, create and newInstance all take the same five-provider sequence, and that
   * order must match the delegate constructor's parameter list.
   */
  public AddressMapParamController_ControllerFactoryDelegate_Factory(
      Provider<AddressMapParamPresenter> presenterProvider, Provider<AppRouter> appRouterProvider,
      Provider<EventBus> eventBusProvider, Provider<Toaster> toasterProvider,
      Provider<ResourceStorage> resStorageProvider) {
    this.presenterProvider = presenterProvider;
    this.appRouterProvider = appRouterProvider;
    this.eventBusProvider = eventBusProvider;
    this.toasterProvider = toasterProvider;
    this.resStorageProvider = resStorageProvider;
  }

  /**
   * Static entry point that wraps the providers in a new factory, with the same effect as calling
   * the constructor.
   */
  public static AddressMapParamController_ControllerFactoryDelegate_Factory create(
      Provider<AddressMapParamPresenter> presenterProvider, Provider<AppRouter> appRouterProvider,
      Provider<EventBus> eventBusProvider, Provider<Toaster> toasterProvider,
      Provider<ResourceStorage> resStorageProvider) {
    return new AddressMapParamController_ControllerFactoryDelegate_Factory(presenterProvider, appRouterProvider, eventBusProvider, toasterProvider, resStorageProvider);
  }

  public static AddressMapParamController_ControllerFactoryDelegate newInstance(
      Provider<AddressMapParamPresenter> presenterProvider, Provider<AppRouter> appRouterProvider,
      Provider<EventBus> eventBusProvider, Provider<Toaster> toasterProvider,
      Provider<ResourceStorage> resStorageProvider) {
    return new AddressMapParamController_ControllerFactoryDelegate(presenterProvider, appRouterProvider, eventBusProvider, toasterProvider, resStorageProvider);
  }

  @Override
  public AddressMapParamController_ControllerFactoryDelegate get() {
    // Each call returns a fresh delegate, and all of them share these provider objects.
    return newInstance(presenterProvider, appRouterProvider, eventBusProvider, toasterProvider, resStorageProvider);
  }
}
