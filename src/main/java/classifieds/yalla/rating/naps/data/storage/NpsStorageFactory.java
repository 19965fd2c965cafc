package classifieds.yalla.rating.naps.data.storage;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import qb.c_2;
import qb.f_2;

/**
 * Builds a new NPSStorage per get() from the PreferencesDataSource that sharedStorageProvider
 * returns.
 */
public final class NpsStorageFactory implements c_2 {
    private final f_2 sharedStorageProvider;

    public NpsStorageFactory(f_2 sharedStorageProvider) {
        this.sharedStorageProvider = sharedStorageProvider;
    }

    public static NpsStorageFactory create(f_2 sharedStorageProvider) {
        return new NpsStorageFactory(sharedStorageProvider);
    }

    public static NPSStorage newInstance(PreferencesDataSource preferencesDataSource) {
        return new NPSStorage(preferencesDataSource);
    }

    @Override
    public NPSStorage get() {
        return newInstance((PreferencesDataSource) this.sharedStorageProvider.get());
    }
}
