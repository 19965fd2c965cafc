/*
 * Dagger factory that builds ChooseParamController_ControllerFactoryDelegate instances from three
 * stored providers: presenter, toaster and localized resources. Callers get it through either
 * create overload and then call get, which hands the provider objects themselves to newInstance.
 * Callers can also call newInstance directly with javax providers and skip the factory.
 */
package classifieds.yalla.features.ad.postingv2.params;

import toast.Toaster;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class ChooseParamController_ControllerFactoryDelegate_Factory implements Factory<ChooseParamController_ControllerFactoryDelegate> {
  private final dagger.internal.Provider<ChooseParamPresenter> presenterProvider;

  private final dagger.internal.Provider<Toaster> toasterProvider;

  private final dagger.internal.Provider<LocalizedResources> resStorageProvider;

  public ChooseParamController_ControllerFactoryDelegate_Factory(
      dagger.internal.Provider<ChooseParamPresenter> presenterProvider, dagger.internal.Provider<Toaster> toasterProvider,
      dagger.internal.Provider<LocalizedResources> resStorageProvider) {
    this.presenterProvider = presenterProvider;
    this.toasterProvider = toasterProvider;
    this.resStorageProvider = resStorageProvider;
  }

  @Override
  public ChooseParamController_ControllerFactoryDelegate get() {
    // The providers are passed on unresolved because the delegate's constructor takes Provider
    // values and resolves them only when it builds a controller.
    return newInstance(presenterProvider, toasterProvider, resStorageProvider);
  }

  public static ChooseParamController_ControllerFactoryDelegate_Factory create(
      Provider<ChooseParamPresenter> presenterProvider, Provider<Toaster> toasterProvider,
      Provider<LocalizedResources> resStorageProvider) {
    // Plain javax providers are adapted with Providers.asDaggerProvider, so both create overloads end up
    // storing dagger.internal.Provider values.
    return new ChooseParamController_ControllerFactoryDelegate_Factory(Providers.asDaggerProvider(presenterProvider), Providers.asDaggerProvider(toasterProvider), Providers.asDaggerProvider(resStorageProvider));
  }

  /**
   * get passes its dagger.internal.Provider fields here as javax Provider arguments, so those
   * fields work wherever a javax Provider is expected. Each call creates a new delegate.
   */
  public static ChooseParamController_ControllerFactoryDelegate newInstance(
      Provider<ChooseParamPresenter> presenterProvider, Provider<Toaster> toasterProvider,
      Provider<LocalizedResources> resStorageProvider) {
    return new ChooseParamController_ControllerFactoryDelegate(presenterProvider, toasterProvider, resStorageProvider);
  }

  /** Creates a factory for {@link ChooseParamController_ControllerFactoryDelegate}. */
  public static ChooseParamController_ControllerFactoryDelegate_Factory create(
      dagger.internal.Provider<ChooseParamPresenter> presenterProvider, dagger.internal.Provider<Toaster> toasterProvider,
      dagger.internal.Provider<LocalizedResources> resStorageProvider) {
    // Stores the given providers as they are, with no wrapping. Java picks this overload over the
    // javax one when the arguments already have the static type dagger.internal.Provider, so
    // nothing is wrapped twice.
    return new ChooseParamController_ControllerFactoryDelegate_Factory(presenterProvider, toasterProvider, resStorageProvider);
  }
}
