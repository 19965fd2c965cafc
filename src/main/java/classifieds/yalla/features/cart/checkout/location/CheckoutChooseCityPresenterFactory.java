/*
 * Builds a CheckoutChooseCityPresenter from an EventBus and an AppRouter. get() resolves both
 * providers, casts them and calls newInstance, creating a new presenter on each call.
 */
package classifieds.yalla.features.cart.checkout.location;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CheckoutChooseCityPresenterFactory implements Factory {
  private final Provider eventBusProvider;

  private final Provider routerProvider;

  public CheckoutChooseCityPresenterFactory(Provider eventBusProvider,
      Provider routerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public CheckoutChooseCityPresenter get() {
    // The event bus goes first and the router second. A provider bound to another type fails its
    // cast here with a ClassCastException.
    return newInstance((EventBus) eventBusProvider.get(), (AppRouter) routerProvider.get());
  }

  /**
   * create mirrors the constructor and adds no caching, so each get() on the returned factory
   * still builds a new presenter.
   */
  public static CheckoutChooseCityPresenterFactory create(Provider eventBusProvider,
      Provider routerProvider) {
    return new CheckoutChooseCityPresenterFactory(eventBusProvider, routerProvider);
  }

  public static CheckoutChooseCityPresenter newInstance(EventBus eventBus, AppRouter router) {
    return new CheckoutChooseCityPresenter(eventBus, router);
  }
}
