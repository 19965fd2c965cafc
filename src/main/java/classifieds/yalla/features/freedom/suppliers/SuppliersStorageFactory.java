package classifieds.yalla.features.freedom.suppliers;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import di.Factory;
import di.Provider2;

/**
 * Builds SuppliersStorage objects over the PreferencesDataSource from the held provider.
 */
public final class SuppliersStorageFactory implements Factory {
    private final Provider2 provider;

    public SuppliersStorageFactory(Provider2 provider) {
        this.provider = provider;
    }

    public static SuppliersStorageFactory create(Provider2 provider) {
        return new SuppliersStorageFactory(provider);
    }

    public static SuppliersStorage newInstance(PreferencesDataSource dataStorage) {
        return new SuppliersStorage(dataStorage);
    }

    @Override
    public SuppliersStorage get() {
        // Constructs a new storage per call. A provider that yields another type fails here with
        // ClassCastException.
        return newInstance((PreferencesDataSource)provider.get());
    }
}
