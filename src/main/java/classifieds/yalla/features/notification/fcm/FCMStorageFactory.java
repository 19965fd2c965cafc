/*
 * Dagger factory that builds FCMStorage from an Android Context and a PreferencesDataSource,
 * making a new instance on each get call.
 */
package classifieds.yalla.features.notification.fcm;

import android.content.Context;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FCMStorageFactory implements Factory {
    private final Provider contextProvider;
    private final Provider storageProvider;

    public FCMStorageFactory(Provider provider, Provider provider2) {
        this.contextProvider = provider;
        this.storageProvider = provider2;
    }

    public static FCMStorageFactory create(Provider provider, Provider provider2) {
        return new FCMStorageFactory(provider, provider2);
    }

    public static FCMStorage newInstance(Context context, PreferencesDataSource preferencesDataSource) {
        return new FCMStorage(context, preferencesDataSource);
    }

    @Override
    public FCMStorage get() {
        // The first provider must yield the Context and the second the PreferencesDataSource. If
        // the providers are swapped, the casts throw ClassCastException.
        return newInstance((Context) this.contextProvider.get(), (PreferencesDataSource) this.storageProvider.get());
    }
}
