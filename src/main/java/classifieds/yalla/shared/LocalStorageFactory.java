package classifieds.yalla.shared;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a ToastMessenger. The constructor stores its resourceProvider argument in
 * storageProvider, which must return LocalizedResources.
 */
public final class LocalStorageFactory implements Factory {
    private final Provider storageProvider;

    public LocalStorageFactory(Provider resourceProvider) {
        this.storageProvider = resourceProvider;
    }

    public static LocalStorageFactory create(Provider resourceProvider) {
        return new LocalStorageFactory(resourceProvider);
    }

    public static ToastMessenger newInstance(LocalizedResources localizedResources) {
        return new ToastMessenger(localizedResources);
    }

    @Override
    public ToastMessenger get() {
        return newInstance((LocalizedResources) this.storageProvider.get());
    }
}
