package classifieds.yalla.features.cart.checkout.location;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.shared.navigation.AppRouter;

import qb.c_2;
import qb.f_2;

/**
 * Each get() builds a new CheckoutChooseCityPresenter. eventBusProvider must yield an EventBus and
 * routerProvider an AppRouter, and only the casts in get() check this.
 */
public final class CheckoutChooseCityPresenterFactory implements c_2 {
  private final f_2 eventBusProvider;

  private final f_2 routerProvider;

  public CheckoutChooseCityPresenterFactory(f_2 eventBusProvider,
      f_2 routerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public CheckoutChooseCityPresenter get() {
    return newInstance((EventBus) eventBusProvider.get(), (AppRouter) routerProvider.get());
  }

  public static CheckoutChooseCityPresenterFactory create(f_2 eventBusProvider,
      f_2 routerProvider) {
    return new CheckoutChooseCityPresenterFactory(eventBusProvider, routerProvider);
  }

  public static CheckoutChooseCityPresenter newInstance(EventBus eventBus, AppRouter router) {
    return new CheckoutChooseCityPresenter(eventBus, router);
  }
}
