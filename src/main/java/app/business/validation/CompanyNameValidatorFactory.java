/*
 * Produces CompanyNameValidator objects: get pulls LocalizedResources from the single provider and
 * passes them to newInstance, which calls the constructor. Nothing is cached, so two get calls
 * give two distinct validators.
 */
package app.business.validation;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CompanyNameValidatorFactory implements Factory {
    private final Provider provider;

    public CompanyNameValidatorFactory(Provider provider) {
        this.provider = provider;
    }

    public static CompanyNameValidatorFactory create(Provider provider) {
        return new CompanyNameValidatorFactory(provider);
    }

    public static CompanyNameValidator newInstance(LocalizedResources localizedResources) {
        return new CompanyNameValidator(localizedResources);
    }

    @Override
    public CompanyNameValidator get() {
        return newInstance((LocalizedResources) provider.get());
    }
}
