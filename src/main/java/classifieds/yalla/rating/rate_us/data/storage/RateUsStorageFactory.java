/*
 * Builds a RateUsStorage for Dagger. get() reads sharedStorageProvider, casts the value to
 * PreferencesDataSource and forwards it through newInstance to the constructor, so every get()
 * yields a new RateUsStorage.
 */
package classifieds.yalla.rating.rate_us.data.storage;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RateUsStorageFactory implements Factory {
    private final Provider sharedStorageProvider;

    public RateUsStorageFactory(Provider sharedStorageProvider) {
        this.sharedStorageProvider = sharedStorageProvider;
    }

    public static RateUsStorageFactory create(Provider sharedStorageProvider) {
        return new RateUsStorageFactory(sharedStorageProvider);
    }

    public static RateUsStorage newInstance(PreferencesDataSource preferencesDataSource) {
        return new RateUsStorage(preferencesDataSource);
    }

    @Override
    public RateUsStorage get() {
        // A value of another type fails here with ClassCastException before any storage is built.
        return newInstance((PreferencesDataSource) this.sharedStorageProvider.get());
    }
}
