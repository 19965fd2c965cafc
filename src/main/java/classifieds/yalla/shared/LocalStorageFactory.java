package classifieds.yalla.shared;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import qb.c_2;
import qb.f_2;

/**
 * Builds a ToastMessenger. The constructor stores its resourceProvider argument in
 * storageProvider, which must return LocalizedResources.
 */
public final class LocalStorageFactory implements c_2 {
    private final f_2 storageProvider;

    public LocalStorageFactory(f_2 resourceProvider) {
        this.storageProvider = resourceProvider;
    }

    public static LocalStorageFactory create(f_2 resourceProvider) {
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
