package app.business.validation;

import auth.PhoneValidator;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import inject.Factory;
import inject.Provider2;

/**
 * Argument order matters. The first provider must yield a PhoneValidator and the second
 * LocalizedResources; swapping them makes get() throw ClassCastException.
 */
public final class BusinessStorageFactory implements Factory {
    private final Provider2 firstProvider;
    private final Provider2 secondProvider;

    public BusinessStorageFactory(Provider2 first, Provider2 second) {
        this.firstProvider = first;
        this.secondProvider = second;
    }

    public static BusinessStorageFactory create(Provider2 first, Provider2 second) {
        return new BusinessStorageFactory(first, second);
    }

    public static BusinessPhoneValidator newInstance(PhoneValidator phoneValidator, LocalizedResources localizedResources) {
        return new BusinessPhoneValidator(phoneValidator, localizedResources);
    }

    @Override
    public BusinessPhoneValidator get() {
        return newInstance((PhoneValidator) this.firstProvider.get(), (LocalizedResources) this.secondProvider.get());
    }
}
