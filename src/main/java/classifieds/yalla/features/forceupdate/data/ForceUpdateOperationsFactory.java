package classifieds.yalla.features.forceupdate.data;

import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.platform.ForceUpdatePhoneWatcher;

import coroutines.CoroutineDispatchers;

import qb.c_2;
import qb.f_2;

/**
 * Builds ForceUpdateOperations, which takes the ForceUpdateCacheStorage rather than the raw
 * InAppUpdateStorage.
 */
public final class ForceUpdateOperationsFactory implements c_2 {

    private final f_2 apiProvider;

    /**
     * storageProvider must yield a ForceUpdateCacheStorage; an InAppUpdateStorage here would fail
     * the cast in get().
     */
    private final f_2 storageProvider;

    private final f_2 watcherProvider;

    /**
     * Despite its name, this supplies CoroutineDispatchers, the fourth constructor argument.
     */
    private final f_2 preferencesProvider;

    public ForceUpdateOperationsFactory(f_2 apiProvider,
                                        f_2 storageProvider,
                                        f_2 watcherProvider,
                                        f_2 preferencesProvider) {
        this.apiProvider = apiProvider;
        this.storageProvider = storageProvider;
        this.watcherProvider = watcherProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static ForceUpdateOperationsFactory create(f_2 apiProvider,
                                                      f_2 storageProvider,
                                                      f_2 watcherProvider,
                                                      f_2 preferencesProvider) {
        return new ForceUpdateOperationsFactory(apiProvider, storageProvider, watcherProvider, preferencesProvider);
    }

    public static ForceUpdateOperations provideOperations(APIManager apiManager,
                                                          ForceUpdateCacheStorage storage,
                                                          ForceUpdatePhoneWatcher watcher,
                                                          CoroutineDispatchers dispatchers) {
        ForceUpdateOperations instance = new ForceUpdateOperations(apiManager, storage, watcher, dispatchers);
        return instance;
    }

    @Override
    public ForceUpdateOperations get() {
        // Providers resolve in argument order on each call, so every get() yields a new
        // ForceUpdateOperations.
        return provideOperations((APIManager) apiProvider.get(),
                                 (ForceUpdateCacheStorage) storageProvider.get(),
                                 (ForceUpdatePhoneWatcher) watcherProvider.get(),
                                 (CoroutineDispatchers) preferencesProvider.get());
    }

}
