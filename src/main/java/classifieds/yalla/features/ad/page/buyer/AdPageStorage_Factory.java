/*
 * Supplies AdPageStorage instances built from a PreferencesDataSource. Either create overload
 * yields a factory around one provider; get() resolves that provider on every call and passes the
 * cast value to newInstance, which constructs a fresh AdPageStorage each time.
 */
package classifieds.yalla.features.ad.page.buyer;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class AdPageStorage_Factory implements Factory {
    private final dagger.internal.Provider dataStorageProvider;

    public AdPageStorage_Factory(dagger.internal.Provider provider) {
        this.dataStorageProvider = provider;
    }

    public static AdPageStorage_Factory create(Provider<PreferencesDataSource> provider) {
        return new AdPageStorage_Factory(Providers.asDaggerProvider(provider));
    }

    public static AdPageStorage newInstance(PreferencesDataSource preferencesDataSource) {
        return new AdPageStorage(preferencesDataSource);
    }

    public static AdPageStorage_Factory create(dagger.internal.Provider provider) {
        return new AdPageStorage_Factory(provider);
    }

    @Override
    public AdPageStorage get() {
        // A provider value of another type fails this cast with ClassCastException; a null value
        // passes the cast and reaches the AdPageStorage constructor.
        return newInstance((PreferencesDataSource) dataStorageProvider.get());
    }
}
