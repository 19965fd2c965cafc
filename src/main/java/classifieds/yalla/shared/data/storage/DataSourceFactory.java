package classifieds.yalla.shared.data.storage;

import inject.Factory;
import inject.Provider2;

/**
 * This factory produces StorageSettings, not a data source. Each get() builds a new one from
 * whatever PreferencesDataSource the provider returns.
 */
public final class DataSourceFactory implements Factory {
    private final Provider2 provider;

    public DataSourceFactory(Provider2 provider) {
        this.provider = provider;
    }

    public static DataSourceFactory create(Provider2 provider) {
        return new DataSourceFactory(provider);
    }

    public static StorageSettings newInstance(PreferencesDataSource preferencesDataSource) {
        return new StorageSettings(preferencesDataSource);
    }

    @Override
    public StorageSettings get() {
        return newInstance((PreferencesDataSource) this.provider.get());
    }
}
