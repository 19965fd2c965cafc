package app.business.validation;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import inject.Factory;
import inject.Provider2;

/**
 * Yields a new WebsiteValidator on each get(). The cast requires the provider to supply
 * LocalizedResources, or get() throws ClassCastException.
 */
public final class SettingsStorageFactory implements Factory {
    private final Provider2 provider;

    public SettingsStorageFactory(Provider2 provider) {
        this.provider = provider;
    }

    public static SettingsStorageFactory create(Provider2 provider) {
        return new SettingsStorageFactory(provider);
    }

    public static WebsiteValidator newInstance(LocalizedResources localizedResources) {
        return new WebsiteValidator(localizedResources);
    }

    @Override
    public WebsiteValidator get() {
        return newInstance((LocalizedResources) provider.get());
    }
}
