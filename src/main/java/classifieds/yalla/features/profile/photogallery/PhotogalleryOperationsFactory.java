/*
 * Builds a fresh PhotogalleryOperations on each get from three providers: an API manager, user
 * storage and coroutine dispatchers. get casts each provider's value to the type createOperations
 * expects and forwards the three in that order. create is a static alias for the constructor.
 * Because the providers are raw, a miswired one surfaces as a ClassCastException in get, not at
 * construction.
 */
package classifieds.yalla.features.profile.photogallery;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.features.profile.UserStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhotogalleryOperationsFactory implements Factory {

    private final Provider apiManagerProvider;
    private final Provider userStorageProvider;
    private final Provider coroutineDispatchersProvider;

    public PhotogalleryOperationsFactory(Provider apiManagerProvider, Provider userStorageProvider, Provider coroutineDispatchersProvider) {
        this.apiManagerProvider = apiManagerProvider;
        this.userStorageProvider = userStorageProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }

    /**
     * Providers are asked in argument order, so if apiManagerProvider throws, the other two are
     * never called.
     */
    @Override public PhotogalleryOperations get() {
        return createOperations(
                (APIManagerType)apiManagerProvider.get(),
                (UserStorage)userStorageProvider.get(),
                (CoroutineDispatchers)coroutineDispatchersProvider.get()
        );
    }


   public static PhotogalleryOperationsFactory create(Provider apiManagerProvider, Provider userStorageProvider, Provider coroutineDispatchersProvider) {
       return new PhotogalleryOperationsFactory(apiManagerProvider, userStorageProvider, coroutineDispatchersProvider);
    }


    public static PhotogalleryOperations createOperations(APIManagerType apiManager, UserStorage userStorage, CoroutineDispatchers coroutineDispatchers) {
        return new PhotogalleryOperations(apiManager, userStorage, coroutineDispatchers);
    }
}
