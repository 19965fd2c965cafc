package classifieds.yalla.features.home.delegate;

import app.navigation.Navigator2;

import result.ResultHandler;
import classifieds.yalla.data.api.UrlStorage;
import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.home.HomeFeedStorage;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import di.Provider2;

/**
 * Builds a FeedSellAndBuyDelegateImpl from eight positional providers. A provider in the wrong
 * slot compiles, then fails with a ClassCastException on get().
 */
public final class FeedSellAndBuyDelegateFactory implements di.Factory {
    private final di.Provider2 routerProvider;
    private final di.Provider2 countryManagerProvider;
    private final di.Provider2 homeFeedStorageProvider;
    private final di.Provider2 flagResolverProvider;
    private final di.Provider2 resourcesProvider;
    private final di.Provider2 resultHandlerProvider;
    private final di.Provider2 navigatorProvider;
    private final di.Provider2 urlStorageProvider;


    /**
     * The first parameter, feedResultDispatcher, is stored as routerProvider and must supply an
     * AppRouter. The rest follow in order: CountryManager, HomeFeedStorage, flag resolver,
     * LocalizedResources, ResultHandler, Navigator2, UrlStorage.
     */
    public FeedSellAndBuyDelegateFactory(
            Provider2 feedResultDispatcher,
            di.Provider2 countryManagerProvider,
            di.Provider2 homeFeedStoragePreferencesProvider,
            di.Provider2 flagStateResolverProvider,
            di.Provider2 localizedResourcesProvider,
            di.Provider2 resultHandlerProvider,
            di.Provider2 navigatorProvider,
            di.Provider2 urlStorageProvider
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
     * Same positional contract as the constructor. The parameter names have no effect on wiring.
     */
    public static FeedSellAndBuyDelegateFactory create(
            di.Provider2 feedResultDispatcher,
            di.Provider2 countryManagerProvider,
            di.Provider2 homeFeedStoragePreferencesProvider,
            di.Provider2 flagStateResolverProvider,
            di.Provider2 localizedResourcesProvider,
            di.Provider2 resultHandlerProvider,
            di.Provider2 navigatorProvider,
            di.Provider2 urlStorageProvider
    ) {
        return new FeedSellAndBuyDelegateFactory(
                feedResultDispatcher, countryManagerProvider, homeFeedStoragePreferencesProvider, flagStateResolverProvider, localizedResourcesProvider, resultHandlerProvider, navigatorProvider, urlStorageProvider
        );
    }

    /**
     * Takes resolved dependencies directly, so no provider is called and no cast occurs.
     */
    public static FeedSellAndBuyDelegateImpl newInstance(
            AppRouter appRouter,
            CountryManager countryManager,
            HomeFeedStorage homeFeedStorage,
            CompositeFlagStateResolver compositeFlagStateResolver,
            LocalizedResources localizedResources,
            ResultHandler resultHandler,
            Navigator2 navigator,
            UrlStorage urlStorage
    ) {
        return new FeedSellAndBuyDelegateImpl(appRouter, countryManager, homeFeedStorage, compositeFlagStateResolver, localizedResources, resultHandler, navigator, urlStorage);
    }

    @Override
    public FeedSellAndBuyDelegateImpl get() {
        // Providers are resolved left to right. One that throws prevents construction and leaves
        // later providers uncalled.
        return newInstance(
                (AppRouter) routerProvider.get(),
                (CountryManager) countryManagerProvider.get(),
                (HomeFeedStorage) homeFeedStorageProvider.get(),
                (CompositeFlagStateResolver) flagResolverProvider.get(),
                (LocalizedResources) resourcesProvider.get(),
                (ResultHandler) resultHandlerProvider.get(),
                (Navigator2) navigatorProvider.get(),
                (UrlStorage) urlStorageProvider.get()
        );
    }
}
