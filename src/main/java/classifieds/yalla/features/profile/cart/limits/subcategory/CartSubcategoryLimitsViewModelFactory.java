/*
 * Factory for CartSubcategoryLimitsViewModel. get() pulls a router, coroutine dispatchers and
 * cart-limit analytics from three providers and hands them to newInstance, which calls the
 * constructor. create only wraps the providers, and newInstance can also be called directly with
 * ready objects.
 */
package classifieds.yalla.features.profile.cart.limits.subcategory;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.features.profile.cart.limits.CartLimitsAnalytics;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({"unchecked","rawtypes"})
public final class CartSubcategoryLimitsViewModelFactory implements Factory<CartSubcategoryLimitsViewModel> {
  public CartSubcategoryLimitsViewModelFactory(Provider routerProvider,
      Provider dispatchersProvider, Provider analyticsProvider) {
    this.routerProvider = routerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsProvider = analyticsProvider;
  }

  private final Provider routerProvider;

  private final Provider dispatchersProvider;

  private final Provider analyticsProvider;

  @Override
  public CartSubcategoryLimitsViewModel get() {
    // The providers are raw, so each cast here is unchecked. A provider bound to the wrong type
    // fails with ClassCastException on this call, not when the factory is built. Arguments are
    // evaluated left to right, so the router is fetched first.
    return newInstance((AppRouter) routerProvider.get(),(CoroutineDispatchers) dispatchersProvider.get(),(CartLimitsAnalytics) analyticsProvider.get());
  }

  public static CartSubcategoryLimitsViewModelFactory create(Provider routerProvider,
      Provider dispatchersProvider, Provider analyticsProvider) {
    return new CartSubcategoryLimitsViewModelFactory(routerProvider, dispatchersProvider, analyticsProvider);
  }

  public static CartSubcategoryLimitsViewModel newInstance(AppRouter router,
      CoroutineDispatchers dispatchers, CartLimitsAnalytics analytics) {
    return new CartSubcategoryLimitsViewModel(router, dispatchers, analytics);
  }
}
