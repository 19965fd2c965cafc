package classifieds.yalla.features.forceupdate.play;

import coroutines.CoroutineDispatchers;

import qb.c_2;
import qb.f_2;

import result.ResultHandler;

/**
 * Builds InAppUpdatesApiManager from four parts: the AppUpdateManagerProvider that
 * InAppUpdatesClientFactory makes, a ResultHandler, an InAppUpdateStorage and dispatchers.
 */
public final class InAppUpdatesApiManagerFactory implements c_2 {

    private final f_2 clientProvider;

    /**
     * Despite its name, configProvider must yield a ResultHandler, which is passed as the second
     * argument.
     */
    private final f_2 configProvider;

    private final f_2 storageProvider;

    /**
     * Despite its name, this must yield CoroutineDispatchers.
     */
    private final f_2 preferencesProvider;

    public InAppUpdatesApiManagerFactory(f_2 clientProvider,
                                         f_2 configProvider,
                                         f_2 storageProvider,
                                         f_2 preferencesProvider) {
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static InAppUpdatesApiManagerFactory create(f_2 clientProvider,
                                                       f_2 configProvider,
                                                       f_2 storageProvider,
                                                       f_2 preferencesProvider) {
        return new InAppUpdatesApiManagerFactory(clientProvider,
                                                 configProvider,
                                                 storageProvider,
                                                 preferencesProvider);
    }

    public static InAppUpdatesApiManager provideManager(AppUpdateManagerProvider client,
                                                        ResultHandler resultHandler,
                                                        InAppUpdateStorage storage,
                                                        CoroutineDispatchers dispatchers) {
        InAppUpdatesApiManager instance = new InAppUpdatesApiManager(client,
                                                                     resultHandler,
                                                                     storage,
                                                                     dispatchers);
        return instance;
    }

    @Override
    public InAppUpdatesApiManager get() {
        // Argument order matches the constructor: client, result handler, storage, dispatchers.
        // The fields are untyped, so swapped providers compile and fail only at these casts at
        // runtime.
        return provideManager((AppUpdateManagerProvider) clientProvider.get(),
                              (ResultHandler) configProvider.get(),
                              (InAppUpdateStorage) storageProvider.get(),
                              (CoroutineDispatchers) preferencesProvider.get());
    }

}
