/*
 * Supplies FreedomItemOperations through Dagger's Factory interface. get() pulls an APIManager, a
 * CountryManager, a UserStorage and CoroutineDispatchers from four stored providers, in that
 * order. It passes them to provideOperations, which returns a new operations object on each call.
 * CommentingPresenterFactory consumes FreedomItemOperations, so a provider backed by this factory
 * can feed it.
 */
package classifieds.yalla.features.freedom;

import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.profile.UserStorage;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FreedomItemOperationsFactory implements Factory {

    private final Provider apiProvider;

    private final Provider countryProvider;

    private final Provider userStorageProvider;

    /**
     * Must yield CoroutineDispatchers; get() casts it for the last constructor argument.
     */
    private final Provider preferencesProvider;

    public FreedomItemOperationsFactory(Provider apiProvider,
                                        Provider countryProvider,
                                        Provider userStorageProvider,
                                        Provider preferencesProvider) {
        this.apiProvider = apiProvider;
        this.countryProvider = countryProvider;
        this.userStorageProvider = userStorageProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Returns a new factory. Because every parameter is a raw Provider, a swapped order compiles
     * and fails only when get() casts.
     */
    public static FreedomItemOperationsFactory create(Provider apiProvider,
                                                      Provider countryProvider,
                                                      Provider userStorageProvider,
                                                      Provider preferencesProvider) {
        return new FreedomItemOperationsFactory(apiProvider, countryProvider, userStorageProvider, preferencesProvider);
    }

    /**
     * Builds the operations directly from resolved dependencies, without touching any provider.
     */
    public static FreedomItemOperations provideOperations(APIManager apiManager,
                                                          CountryManager countryManager,
                                                          UserStorage userStorage,
                                                          CoroutineDispatchers dispatchers) {
        return new FreedomItemOperations(apiManager, countryManager, userStorage, dispatchers);
    }

    @Override
    public FreedomItemOperations get() {
        return provideOperations((APIManager) apiProvider.get(),
                                 (CountryManager) countryProvider.get(),
                                 (UserStorage) userStorageProvider.get(),
                                 (CoroutineDispatchers) preferencesProvider.get());
    }

}
