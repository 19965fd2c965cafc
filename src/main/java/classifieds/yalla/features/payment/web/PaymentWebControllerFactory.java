/*
 * Builds a PaymentWebController with a fresh presenter and resource storage from the providers on
 * each call. Any argument that is not a PaymentWebBundle, null included, is rejected with an
 * IllegalArgumentException naming the expected type.
 */
package classifieds.yalla.features.payment.web;

import classifieds.yalla.translations.data.local.ResourceStorage;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class PaymentWebControllerFactory implements InstanceFactory {
    /**
     * Untyped providers: their results are cast when the controller is built, so a provider of the
     * wrong type fails then with a ClassCastException.
     */
    private final Provider presenterProvider;
    private final Provider resStorageProvider;

    public PaymentWebControllerFactory(Provider presenterProvider, Provider resStorageProvider) {
        this.presenterProvider = presenterProvider;
        this.resStorageProvider = resStorageProvider;
    }

    @Override // factory.instance.InstanceFactory
    public PaymentWebController newInstanceWithArguments(Object obj) {
        if (obj instanceof PaymentWebBundle) {
            return new PaymentWebController((PaymentWebPresenter) this.presenterProvider.get(), (PaymentWebBundle) obj, (ResourceStorage) this.resStorageProvider.get());
        }
        throw new IllegalArgumentException("Expected " + PaymentWebBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
