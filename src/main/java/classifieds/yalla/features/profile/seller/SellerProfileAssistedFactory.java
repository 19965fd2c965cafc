/*
 * Creates a seller profile controller from a navigation argument plus six injected dependencies.
 * newInstanceWithArguments checks that the argument is a SellerProfileBundle. It then draws the
 * presenter, feed UI data holder, toaster, tab menu cart handler, localized resources and action
 * registry from their providers and passes them with the bundle to the constructor.
 */
package classifieds.yalla.features.profile.seller;

import app.actionqueue.ActionRegistry;

import classifieds.yalla.features.cart.utils.TabMenuCartHandler;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.bundles.SellerProfileBundle;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

import ad.renderer.FeedUiDataHolder;

import toast.Toaster;

public final class SellerProfileAssistedFactory implements InstanceFactory {
    private final Provider presenterProvider;

    private final Provider detailsProvider;

    private final Provider blockUserProvider;

    private final Provider cartHandlerProvider;

    private final Provider storageProvider;

    private final Provider settingsProvider;

    public SellerProfileAssistedFactory(final Provider presenterProvider, final Provider detailsProvider,
            final Provider blockUserProvider, final Provider cartHandlerProvider,
            final Provider storageProvider, final Provider settingsProvider) {

        this.presenterProvider = presenterProvider;
        this.detailsProvider = detailsProvider;
        this.blockUserProvider = blockUserProvider;
        this.cartHandlerProvider = cartHandlerProvider;
        this.storageProvider = storageProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public SellerProfileController newInstanceWithArguments(final Object arguments) {
        // A null or any other type ends here with IllegalArgumentException; the message carries
        // the expected class name and the received value.
        if (!(arguments instanceof SellerProfileBundle)) {
            throw new IllegalArgumentException("Expected " + (SellerProfileBundle.class.getName()) + ", but got '" + arguments + "' instead.");
        }

        final SellerProfileBundle bundle = (SellerProfileBundle)arguments;
        // The constructor takes the presenter first, then the bundle, then the rest. Providers are
        // matched by position, not name: detailsProvider supplies the FeedUiDataHolder,
        // blockUserProvider the Toaster and settingsProvider the ActionRegistry.
        return new SellerProfileController((SellerProfilePresenter)presenterProvider.get(),bundle,(FeedUiDataHolder)detailsProvider.get(),(Toaster)blockUserProvider.get(),(TabMenuCartHandler)cartHandlerProvider.get(),(LocalizedResources)storageProvider.get(),(ActionRegistry)settingsProvider.get());
    }
}
