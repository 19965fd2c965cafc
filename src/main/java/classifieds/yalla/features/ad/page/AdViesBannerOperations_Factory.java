/*
 * Supplies AdViesBannerOperations instances from providers of UserStorage, PreferencesDataSource
 * and CoroutineDispatchers. Either create overload, like the constructor, only stores providers.
 * get resolves all three in that order and builds the object through newInstance.
 * AdOperations_Factory takes a provider of this type as adViesBannerProvider, and an instance of
 * this class can fill it.
 */
package classifieds.yalla.features.ad.page;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AdViesBannerOperations_Factory implements Factory<AdViesBannerOperations> {
    private final Provider<UserStorage> userStorageProvider;

    /**
     * Named dataStorageProvider but supplies PreferencesDataSource; newInstance takes it as
     * dataStorage.
     */
    private final Provider<PreferencesDataSource> dataStorageProvider;

    private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

    public AdViesBannerOperations_Factory(Provider<UserStorage> userStorageProvider, Provider<PreferencesDataSource> dataStorageProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
        this.userStorageProvider = userStorageProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }

    /**
     * Accepts javax.inject.Provider and wraps each with Providers.asDaggerProvider before storing. The
     * three arguments keep constructor order.
     */
    public static AdViesBannerOperations_Factory create(javax.inject.Provider<UserStorage> userStorageProvider, javax.inject.Provider<PreferencesDataSource> dataStorageProvider, javax.inject.Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
        return new AdViesBannerOperations_Factory(Providers.asDaggerProvider(userStorageProvider), Providers.asDaggerProvider(dataStorageProvider), Providers.asDaggerProvider(coroutineDispatchersProvider));
    }

    /**
     * Takes Provider directly; nothing is wrapped.
     */
    public static AdViesBannerOperations_Factory create(Provider<UserStorage> userStorageProvider, Provider<PreferencesDataSource> dataStorageProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
        // Matches Provider arguments exactly, so calls with Provider-typed values land here and
        // are not passed through asDaggerProvider.
        return new AdViesBannerOperations_Factory(userStorageProvider, dataStorageProvider, coroutineDispatchersProvider);
    }

    /**
     * Builds directly from ready values; no provider is involved.
     */
    public static AdViesBannerOperations newInstance(UserStorage userStorage, PreferencesDataSource dataStorage, CoroutineDispatchers coroutineDispatchers) {
        return new AdViesBannerOperations(userStorage, dataStorage, coroutineDispatchers);
    }

    @Override
    public AdViesBannerOperations get() {
        // Returns a new AdViesBannerOperations on every call, built after userStorageProvider,
        // dataStorageProvider and coroutineDispatchersProvider are each called once, in that
        // order.
        return newInstance(userStorageProvider.get(), dataStorageProvider.get(), coroutineDispatchersProvider.get());
    }
}
