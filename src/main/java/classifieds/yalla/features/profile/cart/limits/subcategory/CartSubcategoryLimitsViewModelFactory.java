package classifieds.yalla.features.profile.cart.limits.subcategory;

import coroutines.CoroutineDispatchers;

import classifieds.yalla.features.profile.cart.limits.ZenroRoAnalytics;
import classifieds.yalla.shared.navigation.AppRouter;

import inject.Factory;
import inject.Provider2;

/**
 * The providers are raw, so each get() result is cast. A provider bound to the wrong type still
 * compiles and fails with ClassCastException only when get() runs.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public final class CartSubcategoryLimitsViewModelFactory implements Factory<CartSubcategoryLimitsViewModel> {
  public CartSubcategoryLimitsViewModelFactory(Provider2 routerProvider,
      Provider2 dispatchersProvider, Provider2 analyticsProvider) {
    this.routerProvider = routerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsProvider = analyticsProvider;
  }

  private final Provider2 routerProvider;

  private final Provider2 dispatchersProvider;

  private final Provider2 analyticsProvider;

  @Override
  public CartSubcategoryLimitsViewModel get() {
    return newInstance((AppRouter) routerProvider.get(),(CoroutineDispatchers) dispatchersProvider.get(),(ZenroRoAnalytics) analyticsProvider.get());
  }

  public static CartSubcategoryLimitsViewModelFactory create(Provider2 routerProvider,
      Provider2 dispatchersProvider, Provider2 analyticsProvider) {
    return new CartSubcategoryLimitsViewModelFactory(routerProvider, dispatchersProvider, analyticsProvider);
  }

  // Builds from ready instances and skips the providers.
  public static CartSubcategoryLimitsViewModel newInstance(AppRouter router,
      CoroutineDispatchers dispatchers, ZenroRoAnalytics analytics) {
    return new CartSubcategoryLimitsViewModel(router, dispatchers, analytics);
  }
}
