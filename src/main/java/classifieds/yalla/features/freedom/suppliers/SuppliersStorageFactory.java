/*
 * Supplies SuppliersStorage instances for dependency injection: create wraps a provider, and each
 * get call pulls a PreferencesDataSource from it and passes it to newInstance, which constructs a
 * new storage around that source.
 */
package classifieds.yalla.features.freedom.suppliers;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SuppliersStorageFactory implements Factory {
    private final Provider provider;

    public SuppliersStorageFactory(Provider provider) {
        this.provider = provider;
    }

    public static SuppliersStorageFactory create(Provider provider) {
        return new SuppliersStorageFactory(provider);
    }

    public static SuppliersStorage newInstance(PreferencesDataSource dataStorage) {
        return new SuppliersStorage(dataStorage);
    }

    @Override
    public SuppliersStorage get() {
        return newInstance((PreferencesDataSource)provider.get());
    }
}
