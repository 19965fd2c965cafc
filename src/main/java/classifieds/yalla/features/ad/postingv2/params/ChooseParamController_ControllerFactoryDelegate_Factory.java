package classifieds.yalla.features.ad.postingv2.params;

import toaster.Toaster;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import javax.inject.Provider;

import di.Factory;
import di.Provider2;
import di.Providers;

/**
 * Factory for the delegate. It hands over the providers themselves, not resolved values, so
 * controller dependencies are resolved only when a controller is built.
 */
public final class ChooseParamController_ControllerFactoryDelegate_Factory implements Factory<ChooseParamController_ControllerFactoryDelegate> {
  private final Provider2<ChooseParamPresenter> presenterProvider;

  private final Provider2<Toaster> toasterProvider;

  private final Provider2<LocalizedResources> resStorageProvider;

  public ChooseParamController_ControllerFactoryDelegate_Factory(
      Provider2<ChooseParamPresenter> presenterProvider, Provider2<Toaster> toasterProvider,
      Provider2<LocalizedResources> resStorageProvider) {
    this.presenterProvider = presenterProvider;
    this.toasterProvider = toasterProvider;
    this.resStorageProvider = resStorageProvider;
  }

  @Override
  public ChooseParamController_ControllerFactoryDelegate get() {
    // The providers are passed unresolved, so resolution waits until each newInstanceWithArguments
    // call rather than happening once here.
    return newInstance(presenterProvider, toasterProvider, resStorageProvider);
  }

  public static ChooseParamController_ControllerFactoryDelegate_Factory create(
      Provider<ChooseParamPresenter> presenterProvider, Provider<Toaster> toasterProvider,
      Provider<LocalizedResources> resStorageProvider) {
    // Plain javax providers are adapted with Providers.wrap, so both create overloads end up
    // storing Provider2 values.
    return new ChooseParamController_ControllerFactoryDelegate_Factory(Providers.wrap(presenterProvider), Providers.wrap(toasterProvider), Providers.wrap(resStorageProvider));
  }

  public static ChooseParamController_ControllerFactoryDelegate newInstance(
      Provider<ChooseParamPresenter> presenterProvider, Provider<Toaster> toasterProvider,
      Provider<LocalizedResources> resStorageProvider) {
    return new ChooseParamController_ControllerFactoryDelegate(presenterProvider, toasterProvider, resStorageProvider);
  }

  /** Creates a factory for {@link ChooseParamController_ControllerFactoryDelegate}. */
  public static ChooseParamController_ControllerFactoryDelegate_Factory create(
      Provider2<ChooseParamPresenter> presenterProvider, Provider2<Toaster> toasterProvider,
      Provider2<LocalizedResources> resStorageProvider) {
    return new ChooseParamController_ControllerFactoryDelegate_Factory(presenterProvider, toasterProvider, resStorageProvider);
  }
}
