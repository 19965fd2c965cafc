/*
 * Builds a CartLimitsController for the instance factory, asking the injected provider for a fresh
 * view model on every call.
 */
package classifieds.yalla.features.profile.cart.limits;

import javax.inject.Provider;

public final class CartLimitsControllerFactory implements factory.instance.InstanceFactory<CartLimitsController> {
    private final Provider<CartLimitsViewModel> viewModelProvider;

    public CartLimitsControllerFactory(Provider<CartLimitsViewModel> viewModelProvider) {
        super();
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public CartLimitsController newInstanceWithArguments(Object args) {

        // args is never read, so every controller built here is the same apart from the view model
        // the provider returns.
        return new CartLimitsController(viewModelProvider.get());
    }
}
