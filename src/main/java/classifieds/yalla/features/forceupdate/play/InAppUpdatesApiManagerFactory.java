/*
 * Supplies InAppUpdatesApiManager through Dagger's Factory interface. get() draws an
 * AppUpdateManagerProvider, a ResultHandler, an InAppUpdateStorage and CoroutineDispatchers from
 * its four providers. It passes them to provideManager, which constructs a new manager on each
 * call. The client is the type InAppUpdatesClientFactory produces and the storage is the type
 * InAppUpdateStorageFactory produces, so providers backed by those factories can feed this one.
 */
package classifieds.yalla.features.forceupdate.play;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

import results.ResultHandler;

public final class InAppUpdatesApiManagerFactory implements Factory {

    private final Provider clientProvider;

    /**
     * Must yield a ResultHandler; get() casts it and passes it as the manager's second argument.
     */
    private final Provider configProvider;

    private final Provider storageProvider;

    /**
     * Must yield CoroutineDispatchers, the manager's last argument.
     */
    private final Provider preferencesProvider;

    public InAppUpdatesApiManagerFactory(Provider clientProvider,
                                         Provider configProvider,
                                         Provider storageProvider,
                                         Provider preferencesProvider) {
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static InAppUpdatesApiManagerFactory create(Provider clientProvider,
                                                       Provider configProvider,
                                                       Provider storageProvider,
                                                       Provider preferencesProvider) {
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
        // Arguments are evaluated left to right, so the client provider is queried first. A
        // provider bound to the wrong type throws ClassCastException before the manager exists.
        return provideManager((AppUpdateManagerProvider) clientProvider.get(),
                              (ResultHandler) configProvider.get(),
                              (InAppUpdateStorage) storageProvider.get(),
                              (CoroutineDispatchers) preferencesProvider.get());
    }

}
