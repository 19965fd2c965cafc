/*
 * Dagger factory that creates an FCMTokenStorage over a PreferencesDataSource taken from a single
 * provider.
 */
package classifieds.yalla.features.notification.fcm;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FCMDataSourceFactory implements Factory {
    private final Provider storageProvider;

    public FCMDataSourceFactory(Provider provider) {
        this.storageProvider = provider;
    }

    public static FCMDataSourceFactory create(Provider provider) {
        return new FCMDataSourceFactory(provider);
    }

    public static FCMTokenStorage newInstance(PreferencesDataSource preferencesDataSource) {
        return new FCMTokenStorage(preferencesDataSource);
    }

    @Override
    public FCMTokenStorage get() {
        // The factory keeps no cached instance, so each get call builds a new token storage
        // object.
        return newInstance((PreferencesDataSource) this.storageProvider.get());
    }
}
