/*
 * Builds AppCategoriesRepository for dagger from eight providers: the API manager, two category
 * caches, a local data source, an id resolver, coroutine dispatchers, Firebase Remote Config and a
 * flag resolver. get() reads every provider, casts each one to the matching constructor parameter
 * type and calls newAppCategoriesRepository. The casts in get() show which type each provider
 * field must yield.
 */
package classifieds.yalla.features.category.data;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.category.data.local.CategoriesLocalDataSource;
import classifieds.yalla.features.category.data.local.CategoryCache;
import classifieds.yalla.features.category.data.local.CategoryCacheHolder;
import classifieds.yalla.features.category.data.local.CategoryIdResolver;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppCategoriesRepositoryFactory implements Factory {
    private final Provider apiManagerProvider;
    private final Provider categoryLocalCacheProvider;
    private final Provider categoryLocalDaoProvider;
    private final Provider categoryLocalStoreProvider;
    private final Provider flagResolverProvider;
    private final Provider analyticsProvider;
    private final Provider localDataSourceProvider;
    private final Provider remoteConfigProvider;

    /**
     * There are eight raw Provider parameters in a fixed order: API manager, local store, local
     * cache, local data source, local dao, analytics, remote config, flag resolver. create()
     * repeats this order, and a swap compiles but fails at a cast.
     */
    public AppCategoriesRepositoryFactory(Provider apiManagerProvider, Provider categoryLocalStoreProvider, Provider categoryLocalCacheProvider, Provider localDataSourceProvider, Provider categoryLocalDaoProvider, Provider analyticsProvider, Provider remoteConfigProvider, Provider flagResolverProvider) {
        this.apiManagerProvider = apiManagerProvider;
        this.categoryLocalStoreProvider = categoryLocalStoreProvider;
        this.categoryLocalCacheProvider = categoryLocalCacheProvider;
        this.localDataSourceProvider = localDataSourceProvider;
        this.categoryLocalDaoProvider = categoryLocalDaoProvider;
        this.analyticsProvider = analyticsProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.flagResolverProvider = flagResolverProvider;
    }

    public static AppCategoriesRepositoryFactory create(Provider apiManagerProvider, Provider categoryLocalStoreProvider, Provider categoryLocalCacheProvider, Provider localDataSourceProvider, Provider categoryLocalDaoProvider, Provider analyticsProvider, Provider remoteConfigProvider, Provider flagResolverProvider) {
        return new AppCategoriesRepositoryFactory(apiManagerProvider, categoryLocalStoreProvider, categoryLocalCacheProvider, localDataSourceProvider, categoryLocalDaoProvider, analyticsProvider, remoteConfigProvider, flagResolverProvider);
    }

    /**
     * Works directly with already-built dependencies. Its parameter order matches the factory
     * constructor one for one.
     */
    public static AppCategoriesRepository newAppCategoriesRepository(APIManagerType apiManagerType, CategoryCache categoryCache, CategoryCacheHolder categoryCacheHolder, CategoriesLocalDataSource categoriesLocalDataSource, CategoryIdResolver categoryIdResolver, CoroutineDispatchers coroutineDispatchers, FirebaseRemoteConfig firebaseRemoteConfig, CompositeFlagStateResolver compositeFlagStateResolver) {
        return new AppCategoriesRepository(apiManagerType, categoryCache, categoryCacheHolder, categoriesLocalDataSource, categoryIdResolver, coroutineDispatchers, firebaseRemoteConfig, compositeFlagStateResolver);
    }

    @Override
    public AppCategoriesRepository get() {
        // Mapping applied here: categoryLocalStoreProvider to CategoryCache,
        // categoryLocalCacheProvider to CategoryCacheHolder, categoryLocalDaoProvider to
        // CategoryIdResolver and analyticsProvider to CoroutineDispatchers. Each binding must
        // yield that type, or a ClassCastException is thrown on the first request.
        return newAppCategoriesRepository((APIManagerType) apiManagerProvider.get(), (CategoryCache) categoryLocalStoreProvider.get(), (CategoryCacheHolder) categoryLocalCacheProvider.get(), (CategoriesLocalDataSource) localDataSourceProvider.get(), (CategoryIdResolver) categoryLocalDaoProvider.get(), (CoroutineDispatchers) analyticsProvider.get(), (FirebaseRemoteConfig) remoteConfigProvider.get(), (CompositeFlagStateResolver) flagResolverProvider.get());
    }
}
