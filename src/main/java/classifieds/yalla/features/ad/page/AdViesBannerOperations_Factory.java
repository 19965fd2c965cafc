package classifieds.yalla.features.ad.page;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import di.Factory;
import di.Provider2;
import di.Providers;

/**
 * Builds an AdViesBannerOperations from user storage, preference data and coroutine dispatchers. A
 * new instance is made per get().
 */
public final class AdViesBannerOperations_Factory implements Factory<AdViesBannerOperations> {
    private final Provider2<UserStorage> userStorageProvider;

    private final Provider2<PreferencesDataSource> dataStorageProvider;

    private final Provider2<CoroutineDispatchers> coroutineDispatchersProvider;

    public AdViesBannerOperations_Factory(Provider2<UserStorage> userStorageProvider, Provider2<PreferencesDataSource> dataStorageProvider, Provider2<CoroutineDispatchers> coroutineDispatchersProvider) {
        this.userStorageProvider = userStorageProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }

    /**
     * Accepts javax.inject.Provider and wraps each with Providers.asProvider before storing. The
     * three arguments keep constructor order.
     */
    public static AdViesBannerOperations_Factory create(javax.inject.Provider<UserStorage> userStorageProvider, javax.inject.Provider<PreferencesDataSource> dataStorageProvider, javax.inject.Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
        return new AdViesBannerOperations_Factory(Providers.asProvider(userStorageProvider), Providers.asProvider(dataStorageProvider), Providers.asProvider(coroutineDispatchersProvider));
    }

    /**
     * Takes Provider2 directly; nothing is wrapped.
     */
    public static AdViesBannerOperations_Factory create(Provider2<UserStorage> userStorageProvider, Provider2<PreferencesDataSource> dataStorageProvider, Provider2<CoroutineDispatchers> coroutineDispatchersProvider) {
        return new AdViesBannerOperations_Factory(userStorageProvider, dataStorageProvider, coroutineDispatchersProvider);
    }

    /**
     * Positional: user storage, preference data source, then dispatchers, as in the constructor.
     */
    public static AdViesBannerOperations newInstance(UserStorage userStorage, PreferencesDataSource dataStorage, CoroutineDispatchers coroutineDispatchers) {
        return new AdViesBannerOperations(userStorage, dataStorage, coroutineDispatchers);
    }

    @Override
    public AdViesBannerOperations get() {
        return newInstance(userStorageProvider.get(), dataStorageProvider.get(), coroutineDispatchersProvider.get());
    }
}
