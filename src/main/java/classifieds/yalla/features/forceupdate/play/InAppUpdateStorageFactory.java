package classifieds.yalla.features.forceupdate.play;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import qb.c_2;
import qb.f_2;

/**
 * Wraps PreferencesDataSource in InAppUpdateStorage. The same storage type feeds the cache
 * storage, API manager, view model and dialog disposer factories.
 */
public final class InAppUpdateStorageFactory implements c_2 {

    private final f_2 preferencesProvider;

    public InAppUpdateStorageFactory(f_2 preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static InAppUpdateStorageFactory create(f_2 preferencesProvider) {
        return new InAppUpdateStorageFactory(preferencesProvider);
    }

    public static InAppUpdateStorage provideStorage(PreferencesDataSource preferences) {
        InAppUpdateStorage instance = new InAppUpdateStorage(preferences);
        return instance;
    }

    @Override
    public InAppUpdateStorage get() {
        // Any result other than a PreferencesDataSource fails this cast.
        return provideStorage((PreferencesDataSource) preferencesProvider.get());
    }

}
