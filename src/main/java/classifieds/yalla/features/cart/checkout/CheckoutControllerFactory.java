/*
 * Creates a CheckoutController from an untyped argument, which must be a CheckoutBundle, and pairs
 * it with a presenter taken from the provider.
 */
package classifieds.yalla.features.cart.checkout;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class CheckoutControllerFactory implements InstanceFactory {
  private final Provider<CheckoutPresenter> presenterProvider;

  public CheckoutControllerFactory(Provider<CheckoutPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CheckoutController newInstanceWithArguments(Object args) {
    // A null argument also fails instanceof, so a missing bundle throws here and never reaches the
    // controller.
    if (!(args instanceof CheckoutBundle)) {
      throw new IllegalArgumentException("Expected " + CheckoutBundle.class.getName() + ", but got '" + args + "' instead.");
    }
    CheckoutBundle bundle = (CheckoutBundle)
              args;
    // A presenter is requested from the provider for each controller built.
    return new CheckoutController(bundle, presenterProvider.get());
  }
}
