/*
 * Builds AddressMapParamController instances from an untyped argument that must be an
 * AddressMapParamBundle. A presenter, AppRouter, EventBus, Toaster and ResourceStorage are
 * resolved from injected providers each time a controller is made. The bundle is checked and cast
 * first, so a wrong argument fails before any provider is touched.
 */
package classifieds.yalla.features.ad.postingv2.params.location;

import toast.Toaster;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.translations.data.local.ResourceStorage;

import javax.inject.Inject;
import javax.inject.Provider;

import controllers.ControllerFactory;

public final class AddressMapParamController_ControllerFactoryDelegate implements ControllerFactory {
  private final Provider<AddressMapParamPresenter> presenter;

  private final Provider<AppRouter> appRouter;

  private final Provider<EventBus> eventBus;

  private final Provider<Toaster> toaster;

  private final Provider<ResourceStorage> resStorage;

  @Inject
  public AddressMapParamController_ControllerFactoryDelegate(
      Provider<AddressMapParamPresenter> presenter, Provider<AppRouter> appRouter,
      Provider<EventBus> eventBus, Provider<Toaster> toaster, Provider<ResourceStorage> resStorage) {
    this.presenter = presenter;
    this.appRouter = appRouter;
    this.eventBus = eventBus;
    this.toaster = toaster;
    this.resStorage = resStorage;
  }

  @Override
  public AddressMapParamController newInstanceWithArguments(Object arguments) {
    // Null, or any object of another type, fails this check and raises IllegalArgumentException
    // naming the expected bundle class.
    if (!(arguments instanceof AddressMapParamBundle)) {
      throw new IllegalArgumentException("Expected " + AddressMapParamBundle.class.getName() + ", but got '" + arguments + "' instead.");
    }
    AddressMapParamBundle bundleTyped = (AddressMapParamBundle) arguments;
    // Here the bundle is the first constructor argument, unlike the other controllers in this
    // package. Keep this order in step with the controller's constructor.
    return new AddressMapParamController(
        bundleTyped,
        presenter.get(),
        appRouter.get(),
        eventBus.get(),
        toaster.get(),
        resStorage.get()
    );
  }
}
