/*
 * Builds an NPSStorage for Dagger. get() takes the value from sharedStorageProvider, casts it to
 * PreferencesDataSource and passes it to newInstance, which calls the constructor, so each get()
 * returns a new storage.
 */
package classifieds.yalla.rating.naps.data.storage;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NpsStorageFactory implements Factory {
    private final Provider sharedStorageProvider;

    public NpsStorageFactory(Provider sharedStorageProvider) {
        this.sharedStorageProvider = sharedStorageProvider;
    }

    public static NpsStorageFactory create(Provider sharedStorageProvider) {
        return new NpsStorageFactory(sharedStorageProvider);
    }

    public static NPSStorage newInstance(PreferencesDataSource preferencesDataSource) {
        return new NPSStorage(preferencesDataSource);
    }

    @Override
    public NPSStorage get() {
        // A provider whose value is not a PreferencesDataSource fails this cast with
        // ClassCastException.
        return newInstance((PreferencesDataSource) this.sharedStorageProvider.get());
    }
}
