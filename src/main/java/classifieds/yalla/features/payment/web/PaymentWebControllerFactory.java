package classifieds.yalla.features.payment.web;

import classifieds.yalla.translations.data.local.ResourceStorage;
import toast.Toaster;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class PaymentWebControllerFactory implements InstanceFactory {
    private final Provider presenterProvider;
    private final Provider resStorageProvider;
    private final Provider toasterProvider;

    public PaymentWebControllerFactory(Provider presenterProvider, Provider resStorageProvider, Provider toasterProvider) {
        this.presenterProvider = presenterProvider;
        this.resStorageProvider = resStorageProvider;
        this.toasterProvider = toasterProvider;
    }

    @Override // factory.instance.InstanceFactory
    public PaymentWebController newInstanceWithArguments(Object obj) {
        if (obj instanceof PaymentWebBundle) {
            return new PaymentWebController((PaymentWebPresenter) this.presenterProvider.get(), (PaymentWebBundle) obj, (ResourceStorage) this.resStorageProvider.get(), (Toaster) this.toasterProvider.get());
        }
        throw new IllegalArgumentException("Expected " + PaymentWebBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
