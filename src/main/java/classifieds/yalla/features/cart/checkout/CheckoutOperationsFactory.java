package classifieds.yalla.features.cart.checkout;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.features.cart.data.CartOperations;

import dispatchers.CoroutineDispatchers;

import qb.c_2;
import qb.f_2;

/**
 * Each get() builds a new CheckoutOperations, and the four fields are read on every call.
 */
public final class CheckoutOperationsFactory implements c_2 {
  private final f_2 apiManagerProvider;

  private final f_2 cartOperationsProvider;

  private final f_2 mapperProvider;

  private final f_2 analyticsProvider;

  public CheckoutOperationsFactory(f_2 apiManagerProvider,
      f_2 cartOperationsProvider, f_2 mapperProvider,
      f_2 analyticsProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.cartOperationsProvider = cartOperationsProvider;
    this.mapperProvider = mapperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CheckoutOperations get() {
    // analyticsProvider must yield CoroutineDispatchers, not analytics, and mapperProvider must
    // yield a CheckoutMapper. Any other type throws ClassCastException here rather than at
    // construction.
    return newInstance((APIManagerType) apiManagerProvider.get(), (CartOperations) cartOperationsProvider.get(), (CheckoutMapper) mapperProvider.get(), (CoroutineDispatchers) analyticsProvider.get());
  }

  public static CheckoutOperationsFactory create(
      f_2 apiManagerProvider,
      f_2 cartOperationsProvider, f_2 mapperProvider,
      f_2 analyticsProvider) {
    return new CheckoutOperationsFactory(apiManagerProvider, cartOperationsProvider, mapperProvider, analyticsProvider);
  }

  public static CheckoutOperations newInstance(APIManagerType apiManager,
      CartOperations cartOperations, CheckoutMapper mapper,
      CoroutineDispatchers coroutineDispatchers) {
    return new CheckoutOperations(apiManager, cartOperations, mapper, coroutineDispatchers);
  }
}
