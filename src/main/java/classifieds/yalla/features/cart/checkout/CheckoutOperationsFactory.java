/*
 * Assembles CheckoutOperations from an API manager, CartOperations, a CheckoutMapper and
 * CoroutineDispatchers. get() resolves all four providers in constructor order, casts each one and
 * passes them to newInstance. Every call yields a new CheckoutOperations.
 */
package classifieds.yalla.features.cart.checkout;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.features.cart.data.CartOperations;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CheckoutOperationsFactory implements Factory {
  private final Provider apiManagerProvider;

  private final Provider cartOperationsProvider;

  private final Provider mapperProvider;

  /**
   * This provider is cast to CoroutineDispatchers, not to an analytics type, so its binding must
   * supply dispatchers.
   */
  private final Provider analyticsProvider;

  public CheckoutOperationsFactory(Provider apiManagerProvider,
      Provider cartOperationsProvider, Provider mapperProvider,
      Provider analyticsProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.cartOperationsProvider = cartOperationsProvider;
    this.mapperProvider = mapperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CheckoutOperations get() {
    // The providers are read in field order, and each is cast to its constructor parameter type. A
    // binding to a different type surfaces as a ClassCastException on each get().
    return newInstance((APIManagerType) apiManagerProvider.get(), (CartOperations) cartOperationsProvider.get(), (CheckoutMapper) mapperProvider.get(), (CoroutineDispatchers) analyticsProvider.get());
  }

  /**
   * create takes the providers in the same positional order as the constructor and adds nothing
   * else.
   */
  public static CheckoutOperationsFactory create(
      Provider apiManagerProvider,
      Provider cartOperationsProvider, Provider mapperProvider,
      Provider analyticsProvider) {
    return new CheckoutOperationsFactory(apiManagerProvider, cartOperationsProvider, mapperProvider, analyticsProvider);
  }

  public static CheckoutOperations newInstance(APIManagerType apiManager,
      CartOperations cartOperations, CheckoutMapper mapper,
      CoroutineDispatchers coroutineDispatchers) {
    return new CheckoutOperations(apiManager, cartOperations, mapper, coroutineDispatchers);
  }
}
