/*
 * Creates an InternalWebController from a runtime argument. newInstanceWithArguments accepts only
 * an InternalWebBundle and combines it with LocalizedResources and an InternalWebPresenter, both
 * fetched from the two providers on each call.
 */
package classifieds.yalla.features.home.banners.web.presentation;

import factory.instance.InstanceFactory;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import javax.inject.Provider;

public final class InternalWebPageFactory implements InstanceFactory {
    private final Provider storageProvider;
    private final Provider presenterProvider;



    public InternalWebPageFactory(Provider provider, Provider provider2) {
        this.storageProvider = provider;
        this.presenterProvider = provider2;
    }

    @Override

    public InternalWebController newInstanceWithArguments(Object obj) {
        if ((obj instanceof InternalWebBundle)) {
            return new InternalWebController((InternalWebBundle) obj, (LocalizedResources) storageProvider.get(), (InternalWebPresenter) presenterProvider.get());
        }
        // Any other argument ends up here, including null, because instanceof is false for null;
        // the message names the expected class.
        throw new IllegalArgumentException(
                "Expected " + InternalWebBundle.class.getName() + ", but got '" + obj + "' instead."
        );
    }
}
