/*
 * Builds a PaymentWebController from a PaymentWebBundle argument, pulling a presenter and a
 * ResourceStorage from its providers on each call.
 */
package classifieds.yalla.features.payment.web;

import classifieds.yalla.translations.data.local.ResourceStorage;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class PaymentWebBundleFactory implements InstanceFactory {
    private final Provider storageProvider;
    private final Provider presenterProvider;

    public PaymentWebBundleFactory(Provider storageProvider, Provider presenterProvider) {
        this.storageProvider = storageProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public PaymentWebController newInstanceWithArguments(Object obj) {
        // Any other argument, null included, is rejected with an IllegalArgumentException that
        // names the expected class.
        if (!(obj instanceof PaymentWebBundle)) {
            throw new IllegalArgumentException("Expected " + PaymentWebBundle.class.getName() + ", but got '" + obj + "' instead.");
        }
        PaymentWebBundle bundle = (PaymentWebBundle) obj;
        // The presenter goes first and the storage last in the controller constructor, with the
        // bundle between them.
        return new PaymentWebController((PaymentWebPresenter) this.presenterProvider.get(), bundle, (ResourceStorage) this.storageProvider.get());
    }
}
