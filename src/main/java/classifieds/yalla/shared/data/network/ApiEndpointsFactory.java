/*
 * Dagger factory for ApiEndpoints: get pulls StorageSettings from the provider and builds a fresh
 * instance on each call, with no caching here.
 */
package classifieds.yalla.shared.data.network;

import classifieds.yalla.shared.data.storage.StorageSettings;

import dagger.internal.Provider;

public final class ApiEndpointsFactory implements dagger.internal.Factory {

    private final Provider storageProvider;

    public ApiEndpointsFactory(Provider storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static ApiEndpointsFactory create(Provider storageProvider) {
        return new ApiEndpointsFactory(storageProvider);
    }

    @Override
    public ApiEndpoints get() {
        // The raw provider's value is cast, so a provider of another type fails here with
        // ClassCastException.
        return newInstance((StorageSettings) storageProvider.get());
    }

    public static ApiEndpoints newInstance(StorageSettings storageSettings) {
        return new ApiEndpoints(storageSettings);
    }
}
