package app.business.validation;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import inject.Factory;
import inject.Provider2;

/**
 * Builds a fresh AboutValidator on every get(); LocalizedResources is fetched from the provider on
 * each call, and nothing is cached here.
 */
public final class ListingStorageFactory implements Factory {
    private final Provider2 provider;

    public ListingStorageFactory(Provider2 provider) {
        this.provider = provider;
    }

    public static ListingStorageFactory create(Provider2 provider) {
        return new ListingStorageFactory(provider);
    }

    public static AboutValidator newInstance(LocalizedResources localizedResources) {
        return new AboutValidator(localizedResources);
    }

    @Override
    public AboutValidator get() {
        return newInstance((LocalizedResources) provider.get());
    }
}
