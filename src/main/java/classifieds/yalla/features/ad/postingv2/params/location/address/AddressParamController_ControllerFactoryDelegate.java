/*
 * Builds AddressParamController instances for the controllers framework. Only an
 * AddressParamBundle is accepted as the argument, and a presenter, a Toaster and a ResourceStorage
 * are drawn from injected providers for each controller.
 */
package classifieds.yalla.features.ad.postingv2.params.location.address;

import toast.Toaster;
import classifieds.yalla.translations.data.local.ResourceStorage;

import javax.inject.Inject;
import javax.inject.Provider;

import controllers.ControllerFactory;

public final class AddressParamController_ControllerFactoryDelegate implements ControllerFactory {
  private final Provider<AddressParamPresenter> presenter;

  private final Provider<Toaster> toaster;

  private final Provider<ResourceStorage> resStorage;

  @Inject
  public AddressParamController_ControllerFactoryDelegate(
      Provider<AddressParamPresenter> presenter, Provider<Toaster> toaster,
      Provider<ResourceStorage> resStorage) {
    this.presenter = presenter;
    this.toaster = toaster;
    this.resStorage = resStorage;
  }

  @Override
  public AddressParamController newInstanceWithArguments(Object arguments) {
    // A null or mistyped argument throws IllegalArgumentException before any provider is resolved.
    if (!(arguments instanceof AddressParamBundle)) {
      throw new IllegalArgumentException("Expected " + AddressParamBundle.class.getName() + ", but got '" + arguments + "' instead.");
    }
    AddressParamBundle bundleTyped = (AddressParamBundle) arguments;
    // The constructor order is presenter, bundle, toaster, storage, so the bundle sits second
    // here.
    return new AddressParamController(
        presenter.get(),
        bundleTyped,
        toaster.get(),
        resStorage.get()
    );
  }
}
