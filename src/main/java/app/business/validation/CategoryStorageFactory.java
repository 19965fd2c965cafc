package app.business.validation;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import inject.Factory;
import inject.Provider2;

/**
 * Yields a new AddressValidator on each get(). The cast requires the provider to supply
 * LocalizedResources, or get() throws ClassCastException.
 */
public final class CategoryStorageFactory implements Factory {
    private final Provider2 provider;

    public CategoryStorageFactory(Provider2 provider) {
        this.provider = provider;
    }

    public static CategoryStorageFactory create(Provider2 provider) {
        return new CategoryStorageFactory(provider);
    }

    public static AddressValidator newInstance(LocalizedResources localizedResources) {
        return new AddressValidator(localizedResources);
    }

    @Override
    public AddressValidator get() {
        return newInstance((LocalizedResources) provider.get());
    }
}
