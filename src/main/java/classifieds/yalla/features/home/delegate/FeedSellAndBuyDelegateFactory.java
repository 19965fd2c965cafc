/*
 * Wires a FeedSellAndBuyDelegateImpl for dependency injection from eight providers. The
 * constructor and create() store the providers by position without querying any of them. get()
 * pulls one value from each, casts it to the matching newInstance parameter type, and passes all
 * eight in the same order to the implementation's constructor. newInstance returns the concrete
 * FeedSellAndBuyDelegateImpl and can be called directly when the dependencies already exist. Every
 * get() call produces a new delegate.
 */
package classifieds.yalla.features.home.delegate;

import app.navigation.MultiModuleRouter;

import results.ResultHandler;
import classifieds.yalla.data.api.UrlStorage;
import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.home.HomeFeedStorage;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Provider;

public final class FeedSellAndBuyDelegateFactory implements dagger.internal.Factory {
    /**
     * Filled from the constructor's feedResultDispatcher parameter, yet get() casts its value to
     * AppRouter, so that provider must yield an AppRouter.
     */
    private final dagger.internal.Provider routerProvider;
    private final dagger.internal.Provider countryManagerProvider;
    private final dagger.internal.Provider homeFeedStorageProvider;
    /**
     * Supplies the CompositeFlagStateResolver that the delegate receives as its fourth argument.
     */
    private final dagger.internal.Provider flagResolverProvider;
    private final dagger.internal.Provider resourcesProvider;
    private final dagger.internal.Provider resultHandlerProvider;
    /**
     * Supplies a MultiModuleRouter, a different type from the AppRouter in routerProvider; the
     * delegate receives both routers.
     */
    private final dagger.internal.Provider navigatorProvider;
    private final dagger.internal.Provider urlStorageProvider;


    /**
     * The first parameter, feedResultDispatcher, is stored as routerProvider and must supply an
     * AppRouter. The rest follow in order: CountryManager, HomeFeedStorage, flag resolver,
     * LocalizedResources, ResultHandler, MultiModuleRouter, UrlStorage.
     */
    public FeedSellAndBuyDelegateFactory(
            Provider feedResultDispatcher,
            dagger.internal.Provider countryManagerProvider,
            dagger.internal.Provider homeFeedStoragePreferencesProvider,
            dagger.internal.Provider flagStateResolverProvider,
            dagger.internal.Provider localizedResourcesProvider,
            dagger.internal.Provider resultHandlerProvider,
            dagger.internal.Provider navigatorProvider,
            dagger.internal.Provider urlStorageProvider
    ) {
        this.routerProvider = feedResultDispatcher;
        this.countryManagerProvider = countryManagerProvider;
        this.homeFeedStorageProvider = homeFeedStoragePreferencesProvider;
        this.flagResolverProvider = flagStateResolverProvider;
        this.resourcesProvider = localizedResourcesProvider;
        this.resultHandlerProvider = resultHandlerProvider;
        this.navigatorProvider = navigatorProvider;
        this.urlStorageProvider = urlStorageProvider;
    }

    /**
     * Keeps the constructor's positional contract and forwards its arguments unchanged. All eight
     * parameters share one raw type, so the compiler cannot catch two providers passed in swapped
     * positions.
     */
    public static FeedSellAndBuyDelegateFactory create(
            dagger.internal.Provider feedResultDispatcher,
            dagger.internal.Provider countryManagerProvider,
            dagger.internal.Provider homeFeedStoragePreferencesProvider,
            dagger.internal.Provider flagStateResolverProvider,
            dagger.internal.Provider localizedResourcesProvider,
            dagger.internal.Provider resultHandlerProvider,
            dagger.internal.Provider navigatorProvider,
            dagger.internal.Provider urlStorageProvider
    ) {
        return new FeedSellAndBuyDelegateFactory(
                feedResultDispatcher, countryManagerProvider, homeFeedStoragePreferencesProvider, flagStateResolverProvider, localizedResourcesProvider, resultHandlerProvider, navigatorProvider, urlStorageProvider
        );
    }

    /**
     * Builds the delegate straight from ready objects, without going through the stored providers;
     * the argument order matches the constructor's provider order.
     */
    public static FeedSellAndBuyDelegateImpl newInstance(
            AppRouter appRouter,
            CountryManager countryManager,
            HomeFeedStorage homeFeedStorage,
            CompositeFlagStateResolver compositeFlagStateResolver,
            LocalizedResources localizedResources,
            ResultHandler resultHandler,
            MultiModuleRouter navigator,
            UrlStorage urlStorage
    ) {
        return new FeedSellAndBuyDelegateImpl(appRouter, countryManager, homeFeedStorage, compositeFlagStateResolver, localizedResources, resultHandler, navigator, urlStorage);
    }

    @Override
    public FeedSellAndBuyDelegateImpl get() {
        // Each provider is queried once per call, in order from the router to the URL storage. A
        // ClassCastException here means a provider was passed in the wrong constructor position.
        return newInstance(
                (AppRouter) routerProvider.get(),
                (CountryManager) countryManagerProvider.get(),
                (HomeFeedStorage) homeFeedStorageProvider.get(),
                (CompositeFlagStateResolver) flagResolverProvider.get(),
                (LocalizedResources) resourcesProvider.get(),
                (ResultHandler) resultHandlerProvider.get(),
                (MultiModuleRouter) navigatorProvider.get(),
                (UrlStorage) urlStorageProvider.get()
        );
    }
}
