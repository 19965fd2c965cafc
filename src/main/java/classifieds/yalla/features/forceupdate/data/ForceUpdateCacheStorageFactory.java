package classifieds.yalla.features.forceupdate.data;

import classifieds.yalla.features.forceupdate.play.InAppUpdateStorage;

import com.squareup.moshi.p_2;

import coroutines.CoroutineDispatchers;

import qb.c_2;
import qb.f_2;

public final class ForceUpdateCacheStorageFactory implements c_2 {

    /**
     * Despite its name, preferencesProvider must yield CoroutineDispatchers, which become the
     * first constructor argument of ForceUpdateCacheStorage.
     */
    private final f_2 preferencesProvider;

    private final f_2 storageProvider;

    /**
     * Must yield a p_2, which is passed as the third argument.
     */
    private final f_2 moshiProvider;

    public ForceUpdateCacheStorageFactory(f_2 preferencesProvider,
                                          f_2 storageProvider,
                                          f_2 moshiProvider) {
        this.preferencesProvider = preferencesProvider;
        this.storageProvider = storageProvider;
        this.moshiProvider = moshiProvider;
    }

    public static ForceUpdateCacheStorageFactory create(f_2 preferencesProvider,
                                                        f_2 storageProvider,
                                                        f_2 moshiProvider) {
        return new ForceUpdateCacheStorageFactory(preferencesProvider,
                                                  storageProvider,
                                                  moshiProvider);
    }

    /**
     * The parameter named preferences is a CoroutineDispatchers. The order must stay dispatchers,
     * storage, p_2 to match the constructor.
     */
    public static ForceUpdateCacheStorage provideCacheStorage(CoroutineDispatchers preferences,
                                                              InAppUpdateStorage storage,
                                                              p_2 moshi) {
        ForceUpdateCacheStorage instance = new ForceUpdateCacheStorage(preferences, storage, moshi);
        return instance;
    }

    @Override
    public ForceUpdateCacheStorage get() {
        return provideCacheStorage((CoroutineDispatchers) preferencesProvider.get(),
                                   (InAppUpdateStorage) storageProvider.get(),
                                   (p_2) moshiProvider.get());
    }

}
