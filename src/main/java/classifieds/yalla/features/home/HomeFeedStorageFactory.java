package classifieds.yalla.features.home;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import di.Factory;
import di.Provider2;

/**
 * Each get() builds a new HomeFeedStorage. The provider must supply a PreferencesDataSource, or
 * the cast throws ClassCastException.
 */
public final class HomeFeedStorageFactory implements Factory {
    private final Provider2 storageProvider;

    public HomeFeedStorageFactory(Provider2 storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static HomeFeedStorageFactory create(Provider2 provider) {
        return new HomeFeedStorageFactory(provider);
    }

    public static HomeFeedStorage newInstance(PreferencesDataSource dataSource) {
        return new HomeFeedStorage(dataSource);
    }

    @Override
    public HomeFeedStorage get() {
        return newInstance((PreferencesDataSource) storageProvider.get());
    }
}
