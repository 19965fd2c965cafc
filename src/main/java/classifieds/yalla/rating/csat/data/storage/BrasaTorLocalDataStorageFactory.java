package classifieds.yalla.rating.csat.data.storage;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import qb.c_2;
import qb.f_2;

/**
 * Builds a new BrasaTorLocalDataStorage on every get(). The value from sharedStorageProvider
 * must be a PreferencesDataSource, or the cast throws ClassCastException.
 */
public final class BrasaTorLocalDataStorageFactory implements c_2 {
    private final f_2 sharedStorageProvider;

    public BrasaTorLocalDataStorageFactory(f_2 sharedStorageProvider) {
        this.sharedStorageProvider = sharedStorageProvider;
    }

    public static BrasaTorLocalDataStorageFactory create(f_2 sharedStorageProvider) {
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
