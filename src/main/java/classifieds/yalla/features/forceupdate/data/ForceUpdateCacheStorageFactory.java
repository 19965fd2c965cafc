/*
 * Supplies ForceUpdateCacheStorage instances through Dagger's Factory interface. Three providers
 * are kept from construction. Each get() reads every provider once, casts the values to
 * CoroutineDispatchers, InAppUpdateStorage and Moshi, and passes them to provideCacheStorage,
 * which returns a new storage object on each call.
 */
package classifieds.yalla.features.forceupdate.data;

import classifieds.yalla.features.forceupdate.play.InAppUpdateStorage;

import com.squareup.moshi.Moshi;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ForceUpdateCacheStorageFactory implements Factory {

    /**
     * Must yield CoroutineDispatchers, the first argument of the storage constructor.
     */
    private final Provider preferencesProvider;

    /**
     * Must yield the InAppUpdateStorage that the cache storage is built on, passed second.
     */
    private final Provider storageProvider;

    /**
     * Must yield a Moshi, which is passed as the third argument.
     */
    private final Provider moshiProvider;

    public ForceUpdateCacheStorageFactory(Provider preferencesProvider,
                                          Provider storageProvider,
                                          Provider moshiProvider) {
        this.preferencesProvider = preferencesProvider;
        this.storageProvider = storageProvider;
        this.moshiProvider = moshiProvider;
    }

    /**
     * Returns a new factory around the same three providers. The order must match the constructor:
     * all three parameters share the raw Provider type, so the compiler cannot catch a swap, and
     * the mismatch only shows up as a ClassCastException in get().
     */
    public static ForceUpdateCacheStorageFactory create(Provider preferencesProvider,
                                                        Provider storageProvider,
                                                        Provider moshiProvider) {
        return new ForceUpdateCacheStorageFactory(preferencesProvider,
                                                  storageProvider,
                                                  moshiProvider);
    }

    /**
     * The parameter named preferences is a CoroutineDispatchers. The order must stay dispatchers,
     * storage, Moshi to match the constructor.
     */
    public static ForceUpdateCacheStorage provideCacheStorage(CoroutineDispatchers preferences,
                                                              InAppUpdateStorage storage,
                                                              Moshi moshi) {
        return new ForceUpdateCacheStorage(preferences, storage, moshi);
    }

    @Override
    public ForceUpdateCacheStorage get() {
        return provideCacheStorage((CoroutineDispatchers) preferencesProvider.get(),
                                   (InAppUpdateStorage) storageProvider.get(),
                                   (Moshi) moshiProvider.get());
    }

}
