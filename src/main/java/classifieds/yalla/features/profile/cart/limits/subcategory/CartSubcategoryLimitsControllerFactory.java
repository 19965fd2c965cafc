/*
 * Builds a CartSubcategoryLimitsController from a CartSubcategoryLimitsBundle argument and a view
 * model taken from the injected provider. Any other argument is rejected with
 * IllegalArgumentException.
 */
package classifieds.yalla.features.profile.cart.limits.subcategory;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class CartSubcategoryLimitsControllerFactory implements InstanceFactory {
  public CartSubcategoryLimitsControllerFactory(Provider viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  private final Provider viewModelProvider;

  @Override
  public CartSubcategoryLimitsController newInstanceWithArguments(Object args) {
    Object value = args;
    Class type = CartSubcategoryLimitsBundle.class;
    // A null args also fails this check, so the message then reads "but got 'null' instead". The
    // view model is requested only after the check passes, so a bad argument never triggers a
    // provider call.
    if (value instanceof CartSubcategoryLimitsBundle) {
      final CartSubcategoryLimitsBundle decoded = (CartSubcategoryLimitsBundle) value;
      return new CartSubcategoryLimitsController(((CartSubcategoryLimitsViewModel) viewModelProvider.get()), decoded);
    }
    throw new IllegalArgumentException("Expected " + type.getName() + ", but got '" + value + "' instead.");
  }
}
