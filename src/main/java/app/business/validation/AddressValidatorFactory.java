/*
 * Builds a new AddressValidator for every get call, handing it the LocalizedResources taken from
 * the stored provider at that moment. newInstance holds the bare construction step, so it can be
 * used without any provider.
 */
package app.business.validation;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AddressValidatorFactory implements Factory {
    private final Provider provider;

    public AddressValidatorFactory(Provider provider) {
        this.provider = provider;
    }

    public static AddressValidatorFactory create(Provider provider) {
        return new AddressValidatorFactory(provider);
    }

    public static AddressValidator newInstance(LocalizedResources localizedResources) {
        return new AddressValidator(localizedResources);
    }

    @Override
    public AddressValidator get() {
        return newInstance((LocalizedResources) provider.get());
    }
}
