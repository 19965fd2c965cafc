/*
 * Supplies AdPageCallBackFormStorage to Dagger. The storage is built from user storage, a
 * preferences data source, a composite feature-flag resolver, a Moshi instance, coroutine
 * dispatchers and GetFlattenBranchOfCategoriesIdsUseCase. The constructor only keeps the six
 * providers. get() resolves each once, casts it and passes the results by position to newInstance,
 * which calls the storage constructor, so every get() returns a new storage.
 */
package classifieds.yalla.features.ad.page.callback;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.category.domain.use_cases.GetFlattenBranchOfCategoriesIdsUseCase;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import com.squareup.moshi.Moshi;

import dispatchers.CoroutineDispatchers;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class AdPageCallBackFormStorage_Factory implements Factory {
    /**
     * The fields are declared alphabetically. The constructor's position order is userStorage,
     * dataStorage, flagResolver, moshi, coroutineDispatchers, then the use case.
     */
    private final dagger.internal.Provider coroutineDispatchersProvider;
    private final dagger.internal.Provider dataStorageProvider;
    private final dagger.internal.Provider flagResolverProvider;
    private final dagger.internal.Provider getFlattenBranchOfCategoriesIdsUseCaseProvider;
    private final dagger.internal.Provider moshiProvider;
    private final dagger.internal.Provider userStorageProvider;

    /**
     * provider2 is the PreferencesDataSource and is kept under dataStorageProvider. Swapping it
     * with provider (UserStorage) would still compile, because the fields are raw, and would fail
     * only at the cast in get().
     */
    public AdPageCallBackFormStorage_Factory(dagger.internal.Provider provider, dagger.internal.Provider provider2, dagger.internal.Provider provider3, dagger.internal.Provider provider4, dagger.internal.Provider provider5, dagger.internal.Provider provider6) {
        this.userStorageProvider = provider;
        this.dataStorageProvider = provider2;
        this.flagResolverProvider = provider3;
        this.moshiProvider = provider4;
        this.coroutineDispatchersProvider = provider5;
        this.getFlattenBranchOfCategoriesIdsUseCaseProvider = provider6;
    }

    /**
     * Wraps javax providers into dagger.internal.Provider. The other create overload takes them as they are.
     */
    public static AdPageCallBackFormStorage_Factory create(Provider<UserStorage> provider, Provider<PreferencesDataSource> provider2, Provider<CompositeFlagStateResolver> provider3, Provider<Moshi> provider4, Provider<CoroutineDispatchers> provider5, Provider<GetFlattenBranchOfCategoriesIdsUseCase> provider6) {
        return new AdPageCallBackFormStorage_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3), Providers.asDaggerProvider(provider4), Providers.asDaggerProvider(provider5), Providers.asDaggerProvider(provider6));
    }

    @Override
    public AdPageCallBackFormStorage get() {
        // Providers are asked in constructor order. If one throws, say the Moshi provider, the
        // build stops after UserStorage, the data source and the flag resolver have already been
        // fetched.
        return newInstance((UserStorage) this.userStorageProvider.get(), (PreferencesDataSource) this.dataStorageProvider.get(), (CompositeFlagStateResolver) this.flagResolverProvider.get(), (Moshi) this.moshiProvider.get(), (CoroutineDispatchers) this.coroutineDispatchersProvider.get(), (GetFlattenBranchOfCategoriesIdsUseCase) this.getFlattenBranchOfCategoriesIdsUseCaseProvider.get());
    }

    /**
     * Stores already-wrapped providers as given, in the same six-slot order.
     */
    public static AdPageCallBackFormStorage_Factory create(dagger.internal.Provider provider, dagger.internal.Provider provider2, dagger.internal.Provider provider3, dagger.internal.Provider provider4, dagger.internal.Provider provider5, dagger.internal.Provider provider6) {
        return new AdPageCallBackFormStorage_Factory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Builds a storage straight from ready objects, without calling any provider.
     */
    public static AdPageCallBackFormStorage newInstance(UserStorage userStorage, PreferencesDataSource preferencesDataSource, CompositeFlagStateResolver compositeFlagStateResolver, Moshi moshi, CoroutineDispatchers coroutineDispatchers, GetFlattenBranchOfCategoriesIdsUseCase getFlattenBranchOfCategoriesIdsUseCase) {
        return new AdPageCallBackFormStorage(userStorage, preferencesDataSource, compositeFlagStateResolver, moshi, coroutineDispatchers, getFlattenBranchOfCategoriesIdsUseCase);
    }
}
