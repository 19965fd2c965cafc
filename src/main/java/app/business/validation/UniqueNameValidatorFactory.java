/*
 * Dagger-style factory that builds a UniqueNameValidator: get pulls a LocalizedResources value
 * from the provider on each call and hands it to newInstance, which constructs a new validator.
 */
package app.business.validation;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UniqueNameValidatorFactory implements Factory {
    private final Provider provider;

    public UniqueNameValidatorFactory(Provider provider) {
        this.provider = provider;
    }

    public static UniqueNameValidatorFactory create(Provider provider) {
        return new UniqueNameValidatorFactory(provider);
    }

    public static UniqueNameValidator newInstance(LocalizedResources localizedResources) {
        return new UniqueNameValidator(localizedResources);
    }

    @Override
    public UniqueNameValidator get() {
        // The cast expects the raw provider to yield LocalizedResources; any other type fails here
        // with a ClassCastException.
        return newInstance((LocalizedResources) provider.get());
    }
}
