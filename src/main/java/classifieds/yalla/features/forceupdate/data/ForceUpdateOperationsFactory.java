/*
 * Supplies ForceUpdateOperations through Dagger's Factory interface. get() resolves the API
 * manager, the cache storage, the phone watcher and the coroutine dispatchers from four stored
 * providers, in that order. It passes them to provideOperations, which constructs a new operations
 * object on each call. The storage it expects is ForceUpdateCacheStorage, the type that
 * ForceUpdateCacheStorageFactory in the same package produces.
 */
package classifieds.yalla.features.forceupdate.data;

import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.platform.ForceUpdatePhoneWatcher;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ForceUpdateOperationsFactory implements Factory {

    private final Provider apiProvider;

    /**
     * Must yield a ForceUpdateCacheStorage, not the in-app update storage; get() casts it to that
     * type.
     */
    private final Provider storageProvider;

    private final Provider watcherProvider;

    /**
     * Must yield CoroutineDispatchers, passed last to the operations constructor.
     */
    private final Provider preferencesProvider;

    public ForceUpdateOperationsFactory(Provider apiProvider,
                                        Provider storageProvider,
                                        Provider watcherProvider,
                                        Provider preferencesProvider) {
        this.apiProvider = apiProvider;
        this.storageProvider = storageProvider;
        this.watcherProvider = watcherProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static ForceUpdateOperationsFactory create(Provider apiProvider,
                                                      Provider storageProvider,
                                                      Provider watcherProvider,
                                                      Provider preferencesProvider) {
        return new ForceUpdateOperationsFactory(apiProvider, storageProvider, watcherProvider, preferencesProvider);
    }

    public static ForceUpdateOperations provideOperations(APIManager apiManager,
                                                          ForceUpdateCacheStorage storage,
                                                          ForceUpdatePhoneWatcher watcher,
                                                          CoroutineDispatchers dispatchers) {
        return new ForceUpdateOperations(apiManager, storage, watcher, dispatchers);
    }

    @Override
    public ForceUpdateOperations get() {
        // Each provider is queried once per call. Because all four fields are raw Provider, a
        // wrong binding only surfaces here, as a ClassCastException.
        return provideOperations((APIManager) apiProvider.get(),
                                 (ForceUpdateCacheStorage) storageProvider.get(),
                                 (ForceUpdatePhoneWatcher) watcherProvider.get(),
                                 (CoroutineDispatchers) preferencesProvider.get());
    }

}
