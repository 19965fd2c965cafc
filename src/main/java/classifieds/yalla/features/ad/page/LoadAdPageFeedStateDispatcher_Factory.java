/*
 * Supplies LoadAdPageFeedStateDispatcher instances from providers of FavoriteOperations,
 * MyAdsCache, AdPageFeedReducer and CoroutineDispatchers. Both create overloads end in the
 * constructor, which only stores providers. get resolves the four in order and passes them to
 * newInstance. When feedReducerProvider is an AdPageFeedReducer_Factory, each get also builds a
 * new AdPageFeedReducer and resolves its sixteen dependencies.
 */
package classifieds.yalla.features.ad.page;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.features.ad.MyAdsCache;
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LoadAdPageFeedStateDispatcher_Factory implements Factory<LoadAdPageFeedStateDispatcher> {
    private final Provider<FavoriteOperations> favoriteOperationsProvider;

    /**
     * Named adsStorageProvider, it supplies the MyAdsCache, the same type that
     * AdOperations_Factory requests as adDependencyProvider.
     */
    private final Provider<MyAdsCache> adsStorageProvider;

    /**
     * Any Provider<AdPageFeedReducer> fits here, including an AdPageFeedReducer_Factory. It is
     * called only inside get.
     */
    private final Provider<AdPageFeedReducer> feedReducerProvider;

    private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

    public LoadAdPageFeedStateDispatcher_Factory(Provider<FavoriteOperations> favoriteOperationsProvider, Provider<MyAdsCache> adsStorageProvider, Provider<AdPageFeedReducer> feedReducerProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
        this.favoriteOperationsProvider = favoriteOperationsProvider;
        this.adsStorageProvider = adsStorageProvider;
        this.feedReducerProvider = feedReducerProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }

    /**
     * The javax.inject.Provider overload wraps each argument with Providers.asDaggerProvider. The four
     * arguments keep constructor order.
     */
    public static LoadAdPageFeedStateDispatcher_Factory create(javax.inject.Provider<FavoriteOperations> favoriteOperationsProvider, javax.inject.Provider<MyAdsCache> adsStorageProvider, javax.inject.Provider<AdPageFeedReducer> feedReducerProvider, javax.inject.Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
        return new LoadAdPageFeedStateDispatcher_Factory(Providers.asDaggerProvider(favoriteOperationsProvider), Providers.asDaggerProvider(adsStorageProvider), Providers.asDaggerProvider(feedReducerProvider), Providers.asDaggerProvider(coroutineDispatchersProvider));
    }

    /**
     * Provider overload; providers are stored unchanged.
     */
    public static LoadAdPageFeedStateDispatcher_Factory create(Provider<FavoriteOperations> favoriteOperationsProvider, Provider<MyAdsCache> adsStorageProvider, Provider<AdPageFeedReducer> feedReducerProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
        return new LoadAdPageFeedStateDispatcher_Factory(favoriteOperationsProvider, adsStorageProvider, feedReducerProvider, coroutineDispatchersProvider);
    }

    /**
     * Takes built values and skips providers; the arguments follow constructor order.
     */
    public static LoadAdPageFeedStateDispatcher newInstance(FavoriteOperations favoriteOperations, MyAdsCache adsStorage, AdPageFeedReducer feedReducer, CoroutineDispatchers coroutineDispatchers) {
        return new LoadAdPageFeedStateDispatcher(favoriteOperations, adsStorage, feedReducer, coroutineDispatchers);
    }

    @Override
    public LoadAdPageFeedStateDispatcher get() {
        // Calls favoriteOperationsProvider, adsStorageProvider, feedReducerProvider and
        // coroutineDispatchersProvider once each, left to right, then returns a new dispatcher. A
        // throw from any of them ends the call with nothing built.
        return newInstance(favoriteOperationsProvider.get(), adsStorageProvider.get(), feedReducerProvider.get(), coroutineDispatchersProvider.get());
    }
}
