package classifieds.yalla.features.profile.photogallery;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.features.profile.UserStorage;

import di.Factory;
import di.Provider2;

/**
 * Each get() creates a new PhotogalleryOperations. Providers are resolved on every call, in the
 * order apiManager, userStorage, coroutineDispatchers.
 */
public final class PhotogalleryOperationsFactory implements Factory {

    private final Provider2 apiManagerProvider;
    private final Provider2 userStorageProvider;
    private final Provider2 coroutineDispatchersProvider;

    public PhotogalleryOperationsFactory(Provider2 apiManagerProvider, Provider2 userStorageProvider, Provider2 coroutineDispatchersProvider) {
        this.apiManagerProvider = apiManagerProvider;
        this.userStorageProvider = userStorageProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }

    @Override public PhotogalleryOperations get() {
        return createOperations(
                (APIManagerType)apiManagerProvider.get(),
                (UserStorage)userStorageProvider.get(),
                (CoroutineDispatchers)coroutineDispatchersProvider.get()
        );
    }


   public static PhotogalleryOperationsFactory create(Provider2 apiManagerProvider, Provider2 userStorageProvider, Provider2 coroutineDispatchersProvider) {
       return new PhotogalleryOperationsFactory(apiManagerProvider, userStorageProvider, coroutineDispatchersProvider);
    }


    /**
     * Provider-free path to the same constructor. The cast types in get() must match these
     * parameter types, or get() throws ClassCastException.
     */
    public static PhotogalleryOperations createOperations(APIManagerType apiManager, UserStorage userStorage, CoroutineDispatchers coroutineDispatchers) {
        return new PhotogalleryOperations(apiManager, userStorage, coroutineDispatchers);
    }
}
