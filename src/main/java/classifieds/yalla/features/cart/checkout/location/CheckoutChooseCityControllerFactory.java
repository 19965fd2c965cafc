/*
 * Creates a CheckoutChooseCityController from an untyped argument, which must be a
 * CheckoutChooseCityBundle, and combines it with a presenter from the provider.
 */
package classifieds.yalla.features.cart.checkout.location;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class CheckoutChooseCityControllerFactory implements InstanceFactory {
  private final Provider<CheckoutChooseCityPresenter> presenterProvider;

  public CheckoutChooseCityControllerFactory(
      Provider<CheckoutChooseCityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CheckoutChooseCityController newInstanceWithArguments(Object args) {
    // A null argument also fails instanceof. It throws an IllegalArgumentException naming the
    // expected class and the value received.
    if (!(args instanceof CheckoutChooseCityBundle)) {
      throw new IllegalArgumentException("Expected " + CheckoutChooseCityBundle.class.getName() + ", but got '" + args + "' instead.");
    }
    CheckoutChooseCityBundle bundle = (CheckoutChooseCityBundle)
              args;
    // One presenter is requested from the provider for each controller built.
    return new CheckoutChooseCityController(bundle, presenterProvider.get());
  }
}
