package app.business.validation;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import inject.Factory;
import inject.Provider2;

/**
 * Yields a new CompanyNameValidator on each get(). The cast requires the provider to supply
 * LocalizedResources, or get() throws ClassCastException.
 */
public final class EventStorageFactory implements Factory {
    private final Provider2 provider;

    public EventStorageFactory(Provider2 provider) {
        this.provider = provider;
    }

    public static EventStorageFactory create(Provider2 provider) {
        return new EventStorageFactory(provider);
    }

    public static CompanyNameValidator newInstance(LocalizedResources localizedResources) {
        return new CompanyNameValidator(localizedResources);
    }

    @Override
    public CompanyNameValidator get() {
        return newInstance((LocalizedResources) provider.get());
    }
}
