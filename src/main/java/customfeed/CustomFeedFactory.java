/*
 * Builds a CustomFeedController on each newInstanceWithArguments call from the given
 * CustomFeedBundle, a view model and a cart handler. Both providers are asked anew on every call,
 * so whether controllers share these objects depends on how the providers are bound.
 */
package customfeed;

import classifieds.yalla.features.cart.utils.TabMenuCartHandler;
import classifieds.yalla.feed_presentation.ui.custom.CustomFeedBundle;
import classifieds.yalla.feed_presentation.ui.custom.CustomFeedViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class CustomFeedFactory implements InstanceFactory {
    private final Provider<TabMenuCartHandler> cartHandlerProvider;
    private final Provider<CustomFeedViewModel> viewModelProvider;

    /**
     * Takes the view model provider first and the cart handler provider second, the reverse of the
     * field order.
     */
    public CustomFeedFactory(Provider<CustomFeedViewModel> viewModelProvider, Provider<TabMenuCartHandler> cartHandlerProvider) {
        this.viewModelProvider = viewModelProvider;
        this.cartHandlerProvider = cartHandlerProvider;
    }

    @Override // factory.instance.InstanceFactory
    public CustomFeedController newInstanceWithArguments(Object arguments) {
        // Only a CustomFeedBundle is accepted. Null fails as well, because instanceof is false for
        // null, and the message then shows 'null'.
        if (!(arguments instanceof CustomFeedBundle)) {
            throw new IllegalArgumentException("Expected " + CustomFeedBundle.class.getName() + ", but got '" + arguments + "' instead.");
        }
        CustomFeedBundle customFeedBundle = (CustomFeedBundle) arguments;
        // The controller takes the bundle, then the view model, then the cart handler; the
        // providers are called only after the bundle check passes.
        return new CustomFeedController(customFeedBundle, this.viewModelProvider.get(), this.cartHandlerProvider.get());
    }
}
