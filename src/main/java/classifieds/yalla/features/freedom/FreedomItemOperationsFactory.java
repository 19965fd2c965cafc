package classifieds.yalla.features.freedom;

import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.profile.UserStorage;

import coroutines.CoroutineDispatchers;

import qb.c_2;
import qb.f_2;

/**
 * Builds FreedomItemOperations from API, country, user storage and dispatchers.
 * CommentingPresenterFactory also receives the result as a dependency.
 */
public final class FreedomItemOperationsFactory implements c_2 {

    private final f_2 apiProvider;

    private final f_2 countryProvider;

    private final f_2 userStorageProvider;

    /**
     * Despite its name, preferencesProvider must yield CoroutineDispatchers.
     */
    private final f_2 preferencesProvider;

    public FreedomItemOperationsFactory(f_2 apiProvider,
                                        f_2 countryProvider,
                                        f_2 userStorageProvider,
                                        f_2 preferencesProvider) {
        this.apiProvider = apiProvider;
        this.countryProvider = countryProvider;
        this.userStorageProvider = userStorageProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static FreedomItemOperationsFactory create(f_2 apiProvider,
                                                      f_2 countryProvider,
                                                      f_2 userStorageProvider,
                                                      f_2 preferencesProvider) {
        return new FreedomItemOperationsFactory(apiProvider, countryProvider, userStorageProvider, preferencesProvider);
    }

    public static FreedomItemOperations provideOperations(APIManager apiManager,
                                                          CountryManager countryManager,
                                                          UserStorage userStorage,
                                                          CoroutineDispatchers dispatchers) {
        FreedomItemOperations instance = new FreedomItemOperations(apiManager, countryManager, userStorage, dispatchers);
        return instance;
    }

    @Override
    public FreedomItemOperations get() {
        // Each call resolves all four providers in argument order and constructs a new instance. A
        // mismatched provider type surfaces here as ClassCastException.
        return provideOperations((APIManager) apiProvider.get(),
                                 (CountryManager) countryProvider.get(),
                                 (UserStorage) userStorageProvider.get(),
                                 (CoroutineDispatchers) preferencesProvider.get());
    }

}
