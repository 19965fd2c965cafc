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

import qb.c_2;
import qb.f_2;
import qb.g_2;

/**
 * Holds nine f_2 values and builds one AdPageController_ControllerFactoryDelegate per get call.
 */
public final class AdPageController_ControllerFactoryDelegate_Factory implements c_2 {
    private final f_2 adRejectedInfoLinkStorageProvider;
    private final f_2 feedUiDataHolderProvider;
    private final f_2 stringResStorageProvider;
    private final f_2 flagResolverProvider;
    private final f_2 countryManagerProvider;
    private final f_2 presenterProvider;
    private final f_2 shimmerProvider;
    private final f_2 adSkeletonRendererBuddyProvider;
    private final f_2 sizeResolverProvider;

    /**
     * Parameters are positional: presenter first and string resources last, matching both create
     * overloads and the delegate constructor. The field declarations use a different order, so
     * reorder nothing here without updating every caller.
     */
    public AdPageController_ControllerFactoryDelegate_Factory(f_2 provider2, f_2 provider22, f_2 provider23,
                                                              f_2 provider24, f_2 provider25, f_2 provider26, f_2 provider27,
                                                              f_2 provider28, f_2 provider29) {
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
        // Each Provider goes through g_2.a, in the same order the constructor expects.
        return new AdPageController_ControllerFactoryDelegate_Factory(g_2.a(provider), g_2.a(provider2), g_2.a(provider3),
                g_2.a(provider4), g_2.a(provider5), g_2.a(provider6), g_2.a(provider7), g_2.a(provider8),
                g_2.a(provider9));
    }

    public static AdPageController_ControllerFactoryDelegate newInstance(Provider<AdPagePresenter> provider, Provider<FeedUiDataHolder> provider2,
                                                                         Provider<AdShimmerEffect> provider3, Provider<AdPlaceholderStyler> provider4,
                                                                         Provider<CellInfoWrapper> provider5, Provider<CountryManager> provider6,
                                                                         Provider<AdRejectedInfoLinkStorage> provider7, Provider<CompositeFlagStateResolver> provider8,
                                                                         Provider<LocalizedResources> provider9) {
        // Static entry point that builds the delegate directly from Provider values, without going
        // through get.
        return new AdPageController_ControllerFactoryDelegate(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Overload for values that are already f_2; they are stored without passing through g_2.a.
     */
    public static AdPageController_ControllerFactoryDelegate_Factory create(f_2 provider2, f_2 provider22,
                                                                            f_2 provider23, f_2 provider24,
                                                                            f_2 provider25, f_2 provider26,
                                                                            f_2 provider27, f_2 provider28,
                                                                            f_2 provider29) {
        return new AdPageController_ControllerFactoryDelegate_Factory(provider2, provider22, provider23, provider24, provider25, provider26, provider27,
                provider28, provider29);
    }

    @Override
    public AdPageController_ControllerFactoryDelegate get() {
        // The f_2 fields are passed over unresolved. The delegate calls get on them only when it
        // builds a controller, so nothing here is fetched eagerly. Argument order must follow
        // newInstance's signature, which mirrors the delegate constructor.
        return newInstance(this.presenterProvider, this.feedUiDataHolderProvider, this.shimmerProvider,
                this.adSkeletonRendererBuddyProvider, this.sizeResolverProvider, this.countryManagerProvider,
                this.adRejectedInfoLinkStorageProvider, this.flagResolverProvider, this.stringResStorageProvider);
    }
}
