package classifieds.yalla.features.profile.cart;

import javax.inject.Provider;

/**
 * Positions args passed to {@link #newInstanceWithArguments(Object)} as the second argument and then calls
 * {@code CartAdReplaceController(CartAdReplaceViewModel, CartAdReplaceBundle)}
 * passing arguments in given order.
 */
public final class CartAdReplaceControllerFactory implements factory.instance.InstanceFactory<CartAdReplaceController> {
    private final Provider<CartAdReplaceViewModel> viewModelProvider;

    public CartAdReplaceControllerFactory(Provider<CartAdReplaceViewModel> viewModelProvider) {
        super();
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public CartAdReplaceController newInstanceWithArguments(Object args) {
        // null also fails this check, so a missing bundle ends in an IllegalArgumentException
        // naming the expected class.
        if (!(args instanceof CartAdReplaceBundle)) {
            throw new IllegalArgumentException("Expected " + CartAdReplaceBundle.class.getName() + ", but got '" + args + "' instead.");
        }
        final CartAdReplaceBundle castArgs = (CartAdReplaceBundle) args;

        // The view model comes from the provider on each call; the bundle is passed second.
        return new CartAdReplaceController(viewModelProvider.get(), castArgs);
    }
}
