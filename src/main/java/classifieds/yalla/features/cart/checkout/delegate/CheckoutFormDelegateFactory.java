package classifieds.yalla.features.cart.checkout.delegate;

import classifieds.yalla.features.cart.checkout.CheckoutOperations;

import qb.c_2;
import qb.f_2;

/**
 * Returns the concrete CheckoutFormDelegateImpl, built new on each get() around whatever
 * operationsProvider yields. That value must be a CheckoutOperations or the cast throws.
 */
public final class CheckoutFormDelegateFactory implements c_2 {
  private final f_2 operationsProvider;

  public CheckoutFormDelegateFactory(f_2 operationsProvider) {
    this.operationsProvider = operationsProvider;
  }

  @Override
  public CheckoutFormDelegateImpl get() {
    return newInstance((CheckoutOperations) operationsProvider.get());
  }

  public static CheckoutFormDelegateFactory create(
      f_2 operationsProvider) {
    return new CheckoutFormDelegateFactory(operationsProvider);
  }

  public static CheckoutFormDelegateImpl newInstance(CheckoutOperations operations) {
    return new CheckoutFormDelegateImpl(operations);
  }
}
