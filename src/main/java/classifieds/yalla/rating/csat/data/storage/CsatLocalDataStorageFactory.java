package classifieds.yalla.rating.csat.data.storage;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new CsatLocalDataStorage on every get(). The value from sharedStorageProvider
 * must be a PreferencesDataSource, or the cast throws ClassCastException.
 */
public final class CsatLocalDataStorageFactory implements Factory {
    private final Provider sharedStorageProvider;

    public CsatLocalDataStorageFactory(Provider sharedStorageProvider) {
        this.sharedStorageProvider = sharedStorageProvider;
    }

    public static CsatLocalDataStorageFactory create(Provider sharedStorageProvider) {
        return new CsatLocalDataStorageFactory(sharedStorageProvider);
    }

    public static CsatLocalDataStorage newInstance(PreferencesDataSource preferencesDataSource) {
        return new CsatLocalDataStorage(preferencesDataSource);
    }

    @Override
    public CsatLocalDataStorage get() {
        return newInstance((PreferencesDataSource) this.sharedStorageProvider.get());
    }
}
