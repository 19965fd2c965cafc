package classifieds.yalla.features.ad.page.callback;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.category.domain.use_cases.GetFlattenBranchOfCategoriesIdsUseCase;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import com.squareup.moshi.Moshi;

import coroutines.CoroutineDispatchers;

import javax.inject.Provider;

import injection.Factory;
import injection.Provider2;
import injection.Providers;

public final class AdPageCallBackFormStorage_Factory implements Factory {
    private final Provider2 coroutineDispatchersProvider;
    /**
     * Holds the PreferencesDataSource provider.
     */
    private final Provider2 dataStorageProvider;
    private final Provider2 flagResolverProvider;
    private final Provider2 getFlattenBranchOfCategoriesIdsUseCaseProvider;
    private final Provider2 moshiProvider;
    private final Provider2 userStorageProvider;

    /**
     * Positional order is 1 user storage, 2 preferences data source, 3 flag resolver, 4 Moshi, 5
     * coroutine dispatchers, 6 category ids use case. This differs from the field order above and
     * must match create and newInstance.
     */
    public AdPageCallBackFormStorage_Factory(Provider2 provider, Provider2 provider2, Provider2 provider3, Provider2 provider4, Provider2 provider5, Provider2 provider6) {
        this.userStorageProvider = provider;
        this.dataStorageProvider = provider2;
        this.flagResolverProvider = provider3;
        this.moshiProvider = provider4;
        this.coroutineDispatchersProvider = provider5;
        this.getFlattenBranchOfCategoriesIdsUseCaseProvider = provider6;
    }

    /**
     * Wraps javax providers into Provider2. The other create overload takes them as they are.
     */
    public static AdPageCallBackFormStorage_Factory create(Provider<UserStorage> provider, Provider<PreferencesDataSource> provider2, Provider<CompositeFlagStateResolver> provider3, Provider<Moshi> provider4, Provider<CoroutineDispatchers> provider5, Provider<GetFlattenBranchOfCategoriesIdsUseCase> provider6) {
        return new AdPageCallBackFormStorage_Factory(Providers.wrap(provider), Providers.wrap(provider2), Providers.wrap(provider3), Providers.wrap(provider4), Providers.wrap(provider5), Providers.wrap(provider6));
    }

    @Override
    public AdPageCallBackFormStorage get() {
        // Casts are checked only at runtime, so a provider in the wrong position fails here with a
        // ClassCastException. Each call builds a new storage from values fetched from the
        // providers again.
        return newInstance((UserStorage) this.userStorageProvider.get(), (PreferencesDataSource) this.dataStorageProvider.get(), (CompositeFlagStateResolver) this.flagResolverProvider.get(), (Moshi) this.moshiProvider.get(), (CoroutineDispatchers) this.coroutineDispatchersProvider.get(), (GetFlattenBranchOfCategoriesIdsUseCase) this.getFlattenBranchOfCategoriesIdsUseCaseProvider.get());
    }

    public static AdPageCallBackFormStorage_Factory create(Provider2 provider, Provider2 provider2, Provider2 provider3, Provider2 provider4, Provider2 provider5, Provider2 provider6) {
        return new AdPageCallBackFormStorage_Factory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static AdPageCallBackFormStorage newInstance(UserStorage userStorage, PreferencesDataSource preferencesDataSource, CompositeFlagStateResolver compositeFlagStateResolver, Moshi moshi, CoroutineDispatchers coroutineDispatchers, GetFlattenBranchOfCategoriesIdsUseCase getFlattenBranchOfCategoriesIdsUseCase) {
        return new AdPageCallBackFormStorage(userStorage, preferencesDataSource, compositeFlagStateResolver, moshi, coroutineDispatchers, getFlattenBranchOfCategoriesIdsUseCase);
    }
}
