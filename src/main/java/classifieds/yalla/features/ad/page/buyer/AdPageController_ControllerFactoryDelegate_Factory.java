/*
 * Supplies AdPageController_ControllerFactoryDelegate to Dagger. The two create overloads both
 * reach the constructor: one wraps javax Providers first, and the other stores
 * dagger.internal.Provider values as given. get then hands all nine stored providers to
 * newInstance, which builds the delegate. No dependency is resolved in this class. The delegate it
 * returns resolves them only inside newInstanceWithArguments, when an AdPageBundle is supplied.
 * The key invariant when changing the list is to keep each of the nine providers in the same
 * position across create, the constructor, newInstance and get.
 */
package classifieds.yalla.features.ad.page.buyer;

import ad.renderer.AdPlaceholderStyler;
import ad.renderer.FeedUiDataHolder;

import app.shimmer.AdShimmerEffect;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.ad.page.my.AdRejectedInfoLinkStorage;
import classifieds.yalla.features.feed.CellInfoWrapper;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

/**
 * Holds nine dagger.internal.Provider values and builds one AdPageController_ControllerFactoryDelegate per get call.
 */
public final class AdPageController_ControllerFactoryDelegate_Factory implements Factory {
    /**
     * Fields are declared in a different order from the constructor parameters. Only the
     * constructor's assignments tie each position to a field, so the declarations can be reordered
     * freely but the assignments cannot.
     */
    private final dagger.internal.Provider adRejectedInfoLinkStorageProvider;
    private final dagger.internal.Provider feedUiDataHolderProvider;
    private final dagger.internal.Provider stringResStorageProvider;
    private final dagger.internal.Provider flagResolverProvider;
    private final dagger.internal.Provider countryManagerProvider;
    private final dagger.internal.Provider presenterProvider;
    private final dagger.internal.Provider shimmerProvider;
    private final dagger.internal.Provider adSkeletonRendererBuddyProvider;
    private final dagger.internal.Provider sizeResolverProvider;

    /**
     * Positions run: presenter, feed UI data holder, shimmer, placeholder styler, size resolver,
     * country manager, rejected-info link storage, flag resolver, localized resources. This is the
     * same order as the delegate's constructor. Every parameter has the same raw type, so swapping
     * two arguments still compiles, and the mistake surfaces only later, when the delegate builds
     * a controller.
     */
    public AdPageController_ControllerFactoryDelegate_Factory(dagger.internal.Provider provider2, dagger.internal.Provider provider22, dagger.internal.Provider provider23,
                                                              dagger.internal.Provider provider24, dagger.internal.Provider provider25, dagger.internal.Provider provider26, dagger.internal.Provider provider27,
                                                              dagger.internal.Provider provider28, dagger.internal.Provider provider29) {
        this.presenterProvider = provider2;
        this.feedUiDataHolderProvider = provider22;
        this.shimmerProvider = provider23;
        this.adSkeletonRendererBuddyProvider = provider24;
        this.sizeResolverProvider = provider25;
        this.countryManagerProvider = provider26;
        this.adRejectedInfoLinkStorageProvider = provider27;
        this.flagResolverProvider = provider28;
        this.stringResStorageProvider = provider29;
    }

    public static AdPageController_ControllerFactoryDelegate_Factory create(Provider<AdPagePresenter> provider, Provider<FeedUiDataHolder> provider2,
                                                                            Provider<AdShimmerEffect> provider3, Provider<AdPlaceholderStyler> provider4,
                                                                            Provider<CellInfoWrapper> provider5, Provider<CountryManager> provider6,
                                                                            Provider<AdRejectedInfoLinkStorage> provider7, Provider<CompositeFlagStateResolver> provider8,
                                                                            Provider<LocalizedResources> provider9) {
        // Each Provider goes through Providers.asDaggerProvider, in the same order the constructor expects.
        return new AdPageController_ControllerFactoryDelegate_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3),
                Providers.asDaggerProvider(provider4), Providers.asDaggerProvider(provider5), Providers.asDaggerProvider(provider6), Providers.asDaggerProvider(provider7), Providers.asDaggerProvider(provider8),
                Providers.asDaggerProvider(provider9));
    }

    /**
     * Takes javax Provider parameters, so it can also be called directly with providers not built
     * by Dagger. It only forwards them to the delegate's constructor and fetches nothing.
     */
    public static AdPageController_ControllerFactoryDelegate newInstance(Provider<AdPagePresenter> provider, Provider<FeedUiDataHolder> provider2,
                                                                         Provider<AdShimmerEffect> provider3, Provider<AdPlaceholderStyler> provider4,
                                                                         Provider<CellInfoWrapper> provider5, Provider<CountryManager> provider6,
                                                                         Provider<AdRejectedInfoLinkStorage> provider7, Provider<CompositeFlagStateResolver> provider8,
                                                                         Provider<LocalizedResources> provider9) {
        return new AdPageController_ControllerFactoryDelegate(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Overload for values that are already dagger.internal.Provider; they are stored without passing through Providers.asDaggerProvider.
     */
    public static AdPageController_ControllerFactoryDelegate_Factory create(dagger.internal.Provider provider2, dagger.internal.Provider provider22,
                                                                            dagger.internal.Provider provider23, dagger.internal.Provider provider24,
                                                                            dagger.internal.Provider provider25, dagger.internal.Provider provider26,
                                                                            dagger.internal.Provider provider27, dagger.internal.Provider provider28,
                                                                            dagger.internal.Provider provider29) {
        // Positions must match the constructor's order listed above; no wrapping or null check
        // happens here.
        return new AdPageController_ControllerFactoryDelegate_Factory(provider2, provider22, provider23, provider24, provider25, provider26, provider27,
                provider28, provider29);
    }

    /**
     * Each call returns a new delegate and nothing is cached between calls, but every delegate
     * shares the same nine provider objects.
     */
    @Override
    public AdPageController_ControllerFactoryDelegate get() {
        // The dagger.internal.Provider fields are passed over unresolved. The delegate calls get on them only when it
        // builds a controller, so nothing here is fetched eagerly. Argument order must follow
        // newInstance's signature, which mirrors the delegate constructor.
        return newInstance(this.presenterProvider, this.feedUiDataHolderProvider, this.shimmerProvider,
                this.adSkeletonRendererBuddyProvider, this.sizeResolverProvider, this.countryManagerProvider,
                this.adRejectedInfoLinkStorageProvider, this.flagResolverProvider, this.stringResStorageProvider);
    }
}
