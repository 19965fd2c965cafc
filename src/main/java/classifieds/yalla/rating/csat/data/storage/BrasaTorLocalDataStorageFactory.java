package classifieds.yalla.rating.csat.data.storage;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new BrasaTorLocalDataStorage on every get(). The value from sharedStorageProvider
 * must be a PreferencesDataSource, or the cast throws ClassCastException.
 */
public final class BrasaTorLocalDataStorageFactory implements Factory {
    private final Provider sharedStorageProvider;

    public BrasaTorLocalDataStorageFactory(Provider sharedStorageProvider) {
        this.sharedStorageProvider = sharedStorageProvider;
    }

    public static BrasaTorLocalDataStorageFactory create(Provider sharedStorageProvider) {
        return new BrasaTorLocalDataStorageFactory(sharedStorageProvider);
    }

    public static BrasaTorLocalDataStorage newInstance(PreferencesDataSource preferencesDataSource) {
        return new BrasaTorLocalDataStorage(preferencesDataSource);
    }

    @Override
    public BrasaTorLocalDataStorage get() {
        return newInstance((PreferencesDataSource) this.sharedStorageProvider.get());
    }
}
