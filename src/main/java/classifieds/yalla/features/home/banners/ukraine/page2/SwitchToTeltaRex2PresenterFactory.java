package classifieds.yalla.features.home.banners.ukraine.page2;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.home.HomeFeedStorage;
import classifieds.yalla.features.home.banners.ukraine.SwitchToPolandAnalytics;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils;
import classifieds.yalla.features.settings.SettingsAnalytics;
import classifieds.yalla.shared.CacheInspector;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import coroutines.CoroutineDispatchers;
import toast.Toaster;

/**
 * Builds a SwitchToTeltaRex2Presenter from eleven untyped providers. A provider in the wrong
 * slot compiles and only shows up as a ClassCastException when get() runs.
 */
public final class SwitchToTeltaRex2PresenterFactory implements di.Factory {
    private final di.Provider2 routerProvider;
    private final di.Provider2 resourcesProvider;
    private final di.Provider2 utilsProvider;
    private final di.Provider2 switchToPolandAnalyticsProvider;
    private final di.Provider2 countryManagerProvider;
    private final di.Provider2 cacheInspectorProvider;
    private final di.Provider2 settingsAnalyticsProvider;
    private final di.Provider2 toasterProvider;
    private final di.Provider2 flagStateResolverProvider;
    private final di.Provider2 homeFeedStorageProvider;
    private final di.Provider2 coroutineDispatchersProvider;


    /**
     * The parameters are positional: 1 router, 2 LocalizedResources, 3 BBUtils, 4
     * SwitchToPolandAnalytics, 5 CountryManager, 6 CacheInspector, 7 SettingsAnalytics, 8 Toaster,
     * 9 flag resolver, 10 HomeFeedStorage, 11 CoroutineDispatchers.
     */
    public SwitchToTeltaRex2PresenterFactory(
            di.Provider2 provider,
            di.Provider2 provider2,
            di.Provider2 provider3,
            di.Provider2 provider4,
            di.Provider2 provider5,
            di.Provider2 provider6,
            di.Provider2 provider7,
            di.Provider2 provider8,
            di.Provider2 provider9,
            di.Provider2 provider10,
            di.Provider2 provider11
    ) {
        this.routerProvider = provider;
        this.resourcesProvider = provider2;
        this.utilsProvider = provider3;
        this.switchToPolandAnalyticsProvider = provider4;
        this.countryManagerProvider = provider5;
        this.cacheInspectorProvider = provider6;
        this.settingsAnalyticsProvider = provider7;
        this.toasterProvider = provider8;
        this.flagStateResolverProvider = provider9;
        this.homeFeedStorageProvider = provider10;
        this.coroutineDispatchersProvider = provider11;
    }

    /**
     * Pass providers in the same order as the constructor. The parameter names are labels only and
     * are not checked against what each provider supplies.
     */
    public static SwitchToTeltaRex2PresenterFactory create(
            di.Provider2 routerProvider,
            di.Provider2 resourcesProvider,
            di.Provider2 utilsProvider,
            di.Provider2 switchToPolandAnalyticsProvider,
            di.Provider2 countryManagerProvider,
            di.Provider2 cacheInspectorProvider,
            di.Provider2 settingsAnalyticsProvider,
            di.Provider2 toasterProvider,
            di.Provider2 flagStateResolverProvider,
            di.Provider2 homeFeedStorageProvider,
            di.Provider2 coroutineDispatchersProvider
    ) {
        return new SwitchToTeltaRex2PresenterFactory(
                routerProvider,
                resourcesProvider,
                utilsProvider,
                switchToPolandAnalyticsProvider,
                countryManagerProvider,
                cacheInspectorProvider,
                settingsAnalyticsProvider,
                toasterProvider,
                flagStateResolverProvider,
                homeFeedStorageProvider,
                coroutineDispatchersProvider
        );
    }

    /**
     * Takes dependencies that are already resolved, so no provider is called and no cast can fail
     * here.
     */
    public static SwitchToTeltaRex2Presenter newInstance(
            AppRouter appRouter,
            LocalizedResources localizedResources,
            BBUtils bbUtils,
            SwitchToPolandAnalytics switchToPolandAnalytics,
            CountryManager countryManager,
            CacheInspector cacheInspector,
            SettingsAnalytics settingsAnalytics,
            Toaster toaster,
            CompositeFlagStateResolver compositeFlagStateResolver,
            HomeFeedStorage homeFeedStorage,
            CoroutineDispatchers coroutineDispatchers
    ) {
        return new SwitchToTeltaRex2Presenter(
                appRouter,
                localizedResources,
                bbUtils,
                switchToPolandAnalytics,
                countryManager,
                cacheInspector,
                settingsAnalytics,
                toaster,
                compositeFlagStateResolver,
                homeFeedStorage,
                coroutineDispatchers
        );
    }

    @Override
    public SwitchToTeltaRex2Presenter get() {
        // Each provider is called once per get(), left to right. An exception from any one aborts
        // the build, and the later providers are not called.
        return newInstance(
                (AppRouter) routerProvider.get(),
                (LocalizedResources) resourcesProvider.get(),
                (BBUtils) utilsProvider.get(),
                (SwitchToPolandAnalytics) switchToPolandAnalyticsProvider.get(),
                (CountryManager) countryManagerProvider.get(),
                (CacheInspector) cacheInspectorProvider.get(),
                (SettingsAnalytics) settingsAnalyticsProvider.get(),
                (Toaster) toasterProvider.get(),
                (CompositeFlagStateResolver) flagStateResolverProvider.get(),
                (HomeFeedStorage) homeFeedStorageProvider.get(),
                (CoroutineDispatchers) coroutineDispatchersProvider.get()
        );
    }
}
