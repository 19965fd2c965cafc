/*
 * Supplies HomeFeedStorage instances for dependency injection: the factory keeps one provider, and
 * each get() pulls a PreferencesDataSource from it and hands it to newInstance, which builds a new
 * storage object.
 */
package classifieds.yalla.features.home;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeFeedStorageFactory implements Factory {
    private final Provider storageProvider;

    public HomeFeedStorageFactory(Provider storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static HomeFeedStorageFactory create(Provider provider) {
        return new HomeFeedStorageFactory(provider);
    }

    public static HomeFeedStorage newInstance(PreferencesDataSource dataSource) {
        return new HomeFeedStorage(dataSource);
    }

    @Override
    public HomeFeedStorage get() {
        // The cast throws ClassCastException at runtime if the provider yields anything other than
        // a PreferencesDataSource.
        return newInstance((PreferencesDataSource) storageProvider.get());
    }
}
