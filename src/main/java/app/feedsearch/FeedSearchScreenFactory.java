/*
 * Builds a FeedSearchScreenController from a runtime argument and two injected providers; the
 * argument must be a FeedSearchBundle, and the view model and cart handler come from the providers
 * on each call.
 */
package app.feedsearch;

import classifieds.yalla.features.cart.utils.TabMenuCartHandler;
import classifieds.yalla.feed_presentation.ui.search.FeedSearchBundle;
import classifieds.yalla.feed_presentation.ui.search.FeedSearchViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class FeedSearchScreenFactory implements InstanceFactory {
    private final Provider viewModelProvider;
    private final Provider tabMenuCartHandlerProvider;

    public FeedSearchScreenFactory(Provider viewModelProvider, Provider tabMenuCartHandlerProvider) {
        this.viewModelProvider = viewModelProvider;
        this.tabMenuCartHandlerProvider = tabMenuCartHandlerProvider;
    }

    @Override // factory.instance.InstanceFactory
    public FeedSearchScreenController newInstanceWithArguments(Object obj) {
        if (obj instanceof FeedSearchBundle) {
            // Both providers are read only after the type check passes, and a provider yielding
            // another type fails at its cast with ClassCastException.
            return new FeedSearchScreenController((FeedSearchBundle) obj, (FeedSearchViewModel) this.viewModelProvider.get(), (TabMenuCartHandler) this.tabMenuCartHandlerProvider.get());
        }
        // Any other argument, null included since instanceof is false for it, ends here with a
        // message naming the expected class.
        throw new IllegalArgumentException("Expected " + FeedSearchBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
