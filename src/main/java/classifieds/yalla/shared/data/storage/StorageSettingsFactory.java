/*
 * Dagger factory for StorageSettings: each get() asks the held provider for a
 * PreferencesDataSource and passes it to a new StorageSettings.
 */
package classifieds.yalla.shared.data.storage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageSettingsFactory implements Factory {
    private final Provider provider;

    public StorageSettingsFactory(Provider provider) {
        this.provider = provider;
    }

    public static StorageSettingsFactory create(Provider provider) {
        return new StorageSettingsFactory(provider);
    }

    public static StorageSettings newInstance(PreferencesDataSource preferencesDataSource) {
        return new StorageSettings(preferencesDataSource);
    }

    @Override
    public StorageSettings get() {
        // The raw Provider yields Object, so the cast assumes it supplies a PreferencesDataSource;
        // anything else throws ClassCastException here.
        return newInstance((PreferencesDataSource) this.provider.get());
    }
}
