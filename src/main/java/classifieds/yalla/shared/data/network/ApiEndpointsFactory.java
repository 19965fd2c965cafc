package classifieds.yalla.shared.data.network;

import classifieds.yalla.shared.data.storage.StorageSettings;

import qb.f_2;

/**
 * Each get() builds a new ApiEndpoints around the StorageSettings the provider returns.
 */
public final class ApiEndpointsFactory implements qb.c_2 {

    private final f_2 storageProvider;

    public ApiEndpointsFactory(f_2 storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static ApiEndpointsFactory create(f_2 storageProvider) {
        return new ApiEndpointsFactory(storageProvider);
    }

    @Override
    public ApiEndpoints get() {
        return newInstance((StorageSettings) storageProvider.get());
    }

    public static ApiEndpoints newInstance(StorageSettings storageSettings) {
        return new ApiEndpoints(storageSettings);
    }
}
