package classifieds.yalla.features.home.delegate;

import app.navigation.Navigator2;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.home.HomeFeedStorage;
import classifieds.yalla.features.location.CountryManager;

import di.Provider2;

/**
 * Builds a FeedUkraineDelegateImpl from four positional providers, in this order: CountryManager,
 * HomeFeedStorage, flag resolver, Navigator2.
 */
public final class FeedUkraineDelegateFactory implements di.Factory {
    private final di.Provider2 countryManagerProvider;
    private final di.Provider2 homeFeedStorageProvider;
    private final di.Provider2 flagResolverProvider;
    private final di.Provider2 navigatorProvider;


    public FeedUkraineDelegateFactory(
            Provider2 provider,
            Provider2 homeFeedStoragePreferencesProvider,
            Provider2 flagStateResolverProvider,
            Provider2 navigatorProvider
    ) {
        // The first parameter, named only provider, is the CountryManager source.
        this.countryManagerProvider = provider;
        this.homeFeedStorageProvider = homeFeedStoragePreferencesProvider;
        this.flagResolverProvider = flagStateResolverProvider;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * create() keeps the constructor order. Its generic parameter names carry no wiring meaning.
     */
    public static FeedUkraineDelegateFactory create(
            Provider2 provider,
            di.Provider2 provider2,
            di.Provider2 provider3,
            di.Provider2 provider4
    ) {
        return new FeedUkraineDelegateFactory(
                provider, provider2, provider3, provider4
        );
    }

    public static FeedUkraineDelegateImpl newInstance(
            CountryManager countryManager,
            HomeFeedStorage homeFeedStorage,
            CompositeFlagStateResolver compositeFlagStateResolver,
            Navigator2 navigator
    ) {
        return new FeedUkraineDelegateImpl(countryManager, homeFeedStorage, compositeFlagStateResolver, navigator);
    }

    @Override
    public FeedUkraineDelegateImpl get() {
        // A provider in the wrong slot throws ClassCastException here, before the delegate is
        // built.
        return newInstance(
                (CountryManager) countryManagerProvider.get(),
                (HomeFeedStorage) homeFeedStorageProvider.get(),
                (CompositeFlagStateResolver) flagResolverProvider.get(),
                (Navigator2) navigatorProvider.get()
        );
    }
}
