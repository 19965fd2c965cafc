package classifieds.yalla.features.cart.storage;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import qb.c_2;
import qb.f_2;

/**
 * Wraps one provider that must yield a PreferencesDataSource. get builds a new CartStorage over it
 * each time.
 */
public final class CartStorageFactory implements c_2 {
    private final f_2 storageProvider;

    public CartStorageFactory(f_2 storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static CartStorageFactory create(f_2 storageProvider) {
        return new CartStorageFactory(storageProvider);
    }

    public static CartStorage newCartStorage(PreferencesDataSource preferencesDataSource) {
        return new CartStorage(preferencesDataSource);
    }

    @Override
    public CartStorage get() {
        return newCartStorage((PreferencesDataSource) storageProvider.get());
    }
}
