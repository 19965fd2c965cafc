/*
 * Builds a ChooseParamController from a ChooseParamBundle argument. The presenter, toaster and
 * localized resources come from their providers when the controller is built, not when the
 * delegate is constructed, so each controller gets whatever the providers return at that moment.
 */
package classifieds.yalla.features.ad.postingv2.params;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import toast.Toaster;

import factory.instance.InstanceFactory;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ChooseParamController_ControllerFactoryDelegate implements InstanceFactory<ChooseParamController> {
  private final Provider<ChooseParamPresenter> presenter;
  private final Provider<Toaster> toaster;
  private final Provider<LocalizedResources> resStorage;

  @Inject
  public ChooseParamController_ControllerFactoryDelegate(Provider<ChooseParamPresenter> presenter,
      Provider<Toaster> toaster, Provider<LocalizedResources> resStorage) {
    this.presenter = presenter;
    this.toaster = toaster;
    this.resStorage = resStorage;
  }

  @Override
  public ChooseParamController newInstanceWithArguments(Object arguments) {
    // Null or any other type is rejected here, before any provider is asked, because instanceof is
    // false for null.
    if (!(arguments instanceof ChooseParamBundle)) {
      throw new IllegalArgumentException("Expected " + (ChooseParamBundle.class.getName()) + ", but got '" + arguments + "' instead.");
    }

    ChooseParamBundle bundle = (ChooseParamBundle) arguments;
    return new ChooseParamController(presenter.get(), bundle, toaster.get(), resStorage.get());
  }
}
