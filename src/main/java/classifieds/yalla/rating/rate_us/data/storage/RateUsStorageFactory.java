package classifieds.yalla.rating.rate_us.data.storage;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import qb.c_2;
import qb.f_2;

/**
 * Builds a new RateUsStorage per get() from the PreferencesDataSource that sharedStorageProvider
 * returns.
 */
public final class RateUsStorageFactory implements c_2 {
    private final f_2 sharedStorageProvider;

    public RateUsStorageFactory(f_2 sharedStorageProvider) {
        this.sharedStorageProvider = sharedStorageProvider;
    }

    public static RateUsStorageFactory create(f_2 sharedStorageProvider) {
        return new RateUsStorageFactory(sharedStorageProvider);
    }

    public static RateUsStorage newInstance(PreferencesDataSource preferencesDataSource) {
        return new RateUsStorage(preferencesDataSource);
    }

    @Override
    public RateUsStorage get() {
        return newInstance((PreferencesDataSource) this.sharedStorageProvider.get());
    }
}
