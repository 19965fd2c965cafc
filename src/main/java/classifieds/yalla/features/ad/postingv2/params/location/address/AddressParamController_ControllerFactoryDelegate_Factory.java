/*
 * Dagger Factory that produces AddressParamController_ControllerFactoryDelegate objects from
 * presenter, Toaster and ResourceStorage providers. get goes through newInstance, which hands the
 * providers to the delegate unresolved. As a result the presenter and its own dependencies are
 * built only when the delegate creates a controller.
 */
package classifieds.yalla.features.ad.postingv2.params.location.address;

import dagger.internal.Factory;

import toast.Toaster;
import classifieds.yalla.translations.data.local.ResourceStorage;

import javax.inject.Provider;

public final class AddressParamController_ControllerFactoryDelegate_Factory implements Factory {
  private final Provider<AddressParamPresenter> presenterProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<ResourceStorage> resStorageProvider;

  public AddressParamController_ControllerFactoryDelegate_Factory(
      Provider<AddressParamPresenter> presenterProvider, Provider<Toaster> toasterProvider,
      Provider<ResourceStorage> resStorageProvider) {
    this.presenterProvider = presenterProvider;
    this.toasterProvider = toasterProvider;
    this.resStorageProvider = resStorageProvider;
  }

  /**
   * Wraps the three providers in a new factory, exactly as the constructor does.
   */
  public static AddressParamController_ControllerFactoryDelegate_Factory create(
      Provider<AddressParamPresenter> presenterProvider, Provider<Toaster> toasterProvider,
      Provider<ResourceStorage> resStorageProvider) {
    return new AddressParamController_ControllerFactoryDelegate_Factory(presenterProvider, toasterProvider, resStorageProvider);
  }

  public static AddressParamController_ControllerFactoryDelegate newInstance(
      Provider<AddressParamPresenter> presenterProvider, Provider<Toaster> toasterProvider,
      Provider<ResourceStorage> resStorageProvider) {
    return new AddressParamController_ControllerFactoryDelegate(presenterProvider, toasterProvider, resStorageProvider);
  }

  @Override
  public AddressParamController_ControllerFactoryDelegate get() {
    // Each call makes a new delegate, but every delegate from one factory shares the same three
    // providers.
    return newInstance(presenterProvider, toasterProvider, resStorageProvider);
  }
}
