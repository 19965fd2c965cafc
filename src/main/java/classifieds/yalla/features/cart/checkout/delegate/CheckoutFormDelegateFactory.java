/*
 * Produces CheckoutFormDelegateImpl objects by taking CheckoutOperations from a provider. Each
 * get() creates a new delegate.
 */
package classifieds.yalla.features.cart.checkout.delegate;

import classifieds.yalla.features.cart.checkout.CheckoutOperations;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CheckoutFormDelegateFactory implements Factory {
  private final Provider operationsProvider;

  public CheckoutFormDelegateFactory(Provider operationsProvider) {
    this.operationsProvider = operationsProvider;
  }

  @Override
  public CheckoutFormDelegateImpl get() {
    // The provider result is cast to CheckoutOperations, so any other type fails here with a
    // ClassCastException.
    return newInstance((CheckoutOperations) operationsProvider.get());
  }

  public static CheckoutFormDelegateFactory create(
      Provider operationsProvider) {
    return new CheckoutFormDelegateFactory(operationsProvider);
  }

  /**
   * Builds the delegate from a ready CheckoutOperations and does not use the provider.
   */
  public static CheckoutFormDelegateImpl newInstance(CheckoutOperations operations) {
    return new CheckoutFormDelegateImpl(operations);
  }
}
