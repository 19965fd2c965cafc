/*
 * Supplies a new business-package PhoneValidator on each get(), built from the auth-package
 * PhoneValidator and the LocalizedResources its two providers return; the constructor and create
 * only store the providers, while newInstance builds the validator straight from ready values.
 */
package app.business.validation;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Argument order matters. The first provider must yield a PhoneValidator and the second
 * LocalizedResources; swapping them makes get() throw ClassCastException.
 */
public final class PhoneValidatorFactory implements Factory {
    private final Provider firstProvider;
    private final Provider secondProvider;

    public PhoneValidatorFactory(Provider first, Provider second) {
        this.firstProvider = first;
        this.secondProvider = second;
    }

    public static PhoneValidatorFactory create(Provider first, Provider second) {
        return new PhoneValidatorFactory(first, second);
    }

    /**
     * Two classes share the name PhoneValidator here: the parameter is the auth-package one, and
     * the result is the one in this package.
     */
    public static PhoneValidator newInstance(app.auth.validation.PhoneValidator phoneValidator, LocalizedResources localizedResources) {
        return new PhoneValidator(phoneValidator, localizedResources);
    }

    @Override
    public PhoneValidator get() {
        return newInstance((app.auth.validation.PhoneValidator) this.firstProvider.get(), (LocalizedResources) this.secondProvider.get());
    }
}
