package classifieds.yalla.features.home.banners.ukraine;

import classifieds.yalla.features.home.HomeFeedStorage;
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import di.Provider2;

/**
 * Builds a SwitchToTeltaRex1Presenter from five untyped providers. Wrong wiring compiles and
 * only fails at runtime in get().
 */
public final class SwitchToTeltaRex1PresenterFactory implements di.Factory {
    private final di.Provider2 routerProvider;
    private final di.Provider2 storageProvider;
    private final di.Provider2 utilsProvider;

    private final di.Provider2 bannerProvider;
    private final Provider2 homeFeedStorageProvider;


    /**
     * The position of each provider sets its role: router, LocalizedResources, BBUtils,
     * SwitchToPolandAnalytics, HomeFeedStorage. storageProvider holds the LocalizedResources
     * source. Swapping two providers causes a ClassCastException.
     */
    public SwitchToTeltaRex1PresenterFactory(
            di.Provider2 provider,
            di.Provider2 provider2,
            di.Provider2 provider3,
            di.Provider2 provider4,
            di.Provider2 provider5
    ) {
        this.routerProvider = provider;
        this.storageProvider = provider2;
        this.utilsProvider = provider3;
        this.bannerProvider = provider4;
        this.homeFeedStorageProvider = provider5;
    }

    public static SwitchToTeltaRex1PresenterFactory create(
            di.Provider2 routerProvider,
            di.Provider2 storageProvider,
            di.Provider2 utilsProvider,
            di.Provider2 bannerProvider,
            di.Provider2 homeFeedStorageProvider
    ) {
        return new SwitchToTeltaRex1PresenterFactory(routerProvider, storageProvider, utilsProvider, bannerProvider, homeFeedStorageProvider);
    }

    public static SwitchToTeltaRex1Presenter newInstance(
            AppRouter appRouter,
            LocalizedResources localizedResources,
            BBUtils bbUtils,
            SwitchToPolandAnalytics switchToPolandAnalytics,
            HomeFeedStorage homeFeedStorage
    ) {
        return new SwitchToTeltaRex1Presenter(appRouter, localizedResources, bbUtils, switchToPolandAnalytics, homeFeedStorage);
    }

    @Override
    public SwitchToTeltaRex1Presenter get() {
        // Providers are queried left to right. If one throws, construction stops and later
        // providers are not called.
        return newInstance(
                (AppRouter) routerProvider.get(),
                (LocalizedResources) storageProvider.get(),
                (BBUtils) utilsProvider.get(),
                (SwitchToPolandAnalytics) bannerProvider.get(),
                (HomeFeedStorage) homeFeedStorageProvider.get()
        );
    }
}
