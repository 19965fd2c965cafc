/*
 * Wires a FeedUkraineDelegateImpl for dependency injection. The four providers are stored by
 * position and read only when get() runs. get() casts each value and hands them to newInstance, so
 * every call yields a new delegate. Compared with the sell-and-buy delegate factory, no AppRouter,
 * LocalizedResources, ResultHandler or UrlStorage is injected here, and MultiModuleRouter is the
 * only router.
 */
package classifieds.yalla.features.home.delegate;

import app.navigation.MultiModuleRouter;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.home.HomeFeedStorage;
import classifieds.yalla.features.location.CountryManager;

import dagger.internal.Provider;

/**
 * Builds a FeedUkraineDelegateImpl from four positional providers, in this order: CountryManager,
 * HomeFeedStorage, flag resolver, MultiModuleRouter.
 */
public final class FeedUkraineDelegateFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider countryManagerProvider;
    private final dagger.internal.Provider homeFeedStorageProvider;
    private final dagger.internal.Provider flagResolverProvider;
    private final dagger.internal.Provider navigatorProvider;


    /**
     * The first parameter's generic name hides that it must supply a CountryManager.
     */
    public FeedUkraineDelegateFactory(
            Provider provider,
            Provider homeFeedStoragePreferencesProvider,
            Provider flagStateResolverProvider,
            Provider navigatorProvider
    ) {
        this.countryManagerProvider = provider;
        this.homeFeedStorageProvider = homeFeedStoragePreferencesProvider;
        this.flagResolverProvider = flagStateResolverProvider;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * The parameters here are named provider to provider4, but they keep the constructor's order
     * and are forwarded to it unchanged.
     */
    public static FeedUkraineDelegateFactory create(
            Provider provider,
            dagger.internal.Provider provider2,
            dagger.internal.Provider provider3,
            dagger.internal.Provider provider4
    ) {
        return new FeedUkraineDelegateFactory(
                provider, provider2, provider3, provider4
        );
    }

    /**
     * Lets callers that already hold the four objects build the delegate without any providers.
     */
    public static FeedUkraineDelegateImpl newInstance(
            CountryManager countryManager,
            HomeFeedStorage homeFeedStorage,
            CompositeFlagStateResolver compositeFlagStateResolver,
            MultiModuleRouter navigator
    ) {
        return new FeedUkraineDelegateImpl(countryManager, homeFeedStorage, compositeFlagStateResolver, navigator);
    }

    @Override
    public FeedUkraineDelegateImpl get() {
        // A provider holding the wrong type fails at its cast here, not when the factory is
        // created.
        return newInstance(
                (CountryManager) countryManagerProvider.get(),
                (HomeFeedStorage) homeFeedStorageProvider.get(),
                (CompositeFlagStateResolver) flagResolverProvider.get(),
                (MultiModuleRouter) navigatorProvider.get()
        );
    }
}
