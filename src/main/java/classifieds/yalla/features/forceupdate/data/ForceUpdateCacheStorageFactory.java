package classifieds.yalla.features.forceupdate.data;

import classifieds.yalla.features.forceupdate.play.InAppUpdateStorage;

import com.squareup.moshi.p_2;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ForceUpdateCacheStorageFactory implements Factory {

    /**
     * Despite its name, preferencesProvider must yield CoroutineDispatchers, which become the
     * first constructor argument of ForceUpdateCacheStorage.
     */
    private final Provider preferencesProvider;

    private final Provider storageProvider;

    /**
     * Must yield a p_2, which is passed as the third argument.
     */
    private final Provider moshiProvider;

    public ForceUpdateCacheStorageFactory(Provider preferencesProvider,
                                          Provider storageProvider,
                                          Provider moshiProvider) {
        this.preferencesProvider = preferencesProvider;
        this.storageProvider = storageProvider;
        this.moshiProvider = moshiProvider;
    }

    public static ForceUpdateCacheStorageFactory create(Provider preferencesProvider,
                                                        Provider storageProvider,
                                                        Provider moshiProvider) {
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
