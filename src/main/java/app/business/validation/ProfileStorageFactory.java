package app.business.validation;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import inject.Factory;
import inject.Provider2;

/**
 * Yields a new UniqueNameValidator on each get(). The cast requires the provider to supply
 * LocalizedResources, or get() throws ClassCastException.
 */
public final class ProfileStorageFactory implements Factory {
    private final Provider2 provider;

    public ProfileStorageFactory(Provider2 provider) {
        this.provider = provider;
    }

    public static ProfileStorageFactory create(Provider2 provider) {
        return new ProfileStorageFactory(provider);
    }

    public static UniqueNameValidator newInstance(LocalizedResources localizedResources) {
        return new UniqueNameValidator(localizedResources);
    }

    @Override
    public UniqueNameValidator get() {
        return newInstance((LocalizedResources) provider.get());
    }
}
