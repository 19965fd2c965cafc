/*
 * Creates CartController instances, each with a CartViewModel taken from a provider.
 */
package classifieds.yalla.features.cart;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class CartControllerFactory implements InstanceFactory<CartController> {
    private final Provider<CartViewModel> viewModelProvider;

    public CartControllerFactory(Provider<CartViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public CartController newInstanceWithArguments(Object arguments) {
        // The arguments value is ignored, so any value is accepted, including null.
        return new CartController(viewModelProvider.get());
    }
}
