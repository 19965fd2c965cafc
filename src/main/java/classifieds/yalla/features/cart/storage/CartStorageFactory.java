/*
 * Produces CartStorage for dagger by reading one PreferencesDataSource from its provider and
 * passing it to the static newCartStorage, which can also be called directly.
 */
package classifieds.yalla.features.cart.storage;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CartStorageFactory implements Factory {
    private final Provider storageProvider;

    public CartStorageFactory(Provider storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static CartStorageFactory create(Provider storageProvider) {
        return new CartStorageFactory(storageProvider);
    }

    public static CartStorage newCartStorage(PreferencesDataSource preferencesDataSource) {
        return new CartStorage(preferencesDataSource);
    }

    @Override
    public CartStorage get() {
        // The provider is read on every call, and the cast throws ClassCastException if it yields
        // anything but a PreferencesDataSource.
        return newCartStorage((PreferencesDataSource) storageProvider.get());
    }
}
