/*
 * Assembles SwitchToPoland2Presenter for the injection graph. The constructor or create stores one
 * provider per presenter dependency. get() then pulls a value from every provider, casts each to
 * its declared type and passes them to newInstance, which calls the presenter constructor in the
 * same positional order. newInstance can also be called on its own with dependencies already
 * resolved. Nothing is cached, so each get() yields a new presenter, and the eleven final fields
 * are the only state.
 */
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

import dispatchers.CoroutineDispatchers;
import toast.Toaster;

/**
 * Builds a SwitchToPoland2Presenter from eleven untyped providers. A provider in the wrong
 * slot compiles and only shows up as a ClassCastException when get() runs.
 */
public final class SwitchToPoland2PresenterFactory implements dagger.internal.Factory {
    /**
     * Slot 1 is the router the presenter uses for screen navigation and for goBack on a back
     * press.
     */
    private final dagger.internal.Provider routerProvider;
    /**
     * Slot 2 is read once, while the presenter is built, for the banner content string.
     */
    private final dagger.internal.Provider resourcesProvider;
    /**
     * Slot 3 is also used only during construction, to apply the accent color to that string.
     */
    private final dagger.internal.Provider utilsProvider;
    /**
     * Slot 4 records the country clicks and the banner close.
     */
    private final dagger.internal.Provider switchToPolandAnalyticsProvider;
    /**
     * Slot 5 performs the country switch and supplies the country ids sent to analytics.
     */
    private final dagger.internal.Provider countryManagerProvider;
    /**
     * Slot 6 clears user data after a successful country change.
     */
    private final dagger.internal.Provider cacheInspectorProvider;
    /**
     * Slot 7 logs the country selection after a switch.
     */
    private final dagger.internal.Provider settingsAnalyticsProvider;
    /**
     * Slot 8 shows the error message when the country change fails with an API error.
     */
    private final dagger.internal.Provider toasterProvider;
    /**
     * Slot 9 is queried for the page-2 banner flag at construction and again in onCreate.
     */
    private final dagger.internal.Provider flagStateResolverProvider;
    /**
     * Slot 10 is told not to show the Ukraine banner again when the flag is on.
     */
    private final dagger.internal.Provider homeFeedStorageProvider;
    /**
     * Slot 11 supplies the io dispatcher that runs the country change and cache clearing.
     */
    private final dagger.internal.Provider coroutineDispatchersProvider;


    /**
     * The parameters are positional: 1 router, 2 LocalizedResources, 3 BBUtils, 4
     * SwitchToPolandAnalytics, 5 CountryManager, 6 CacheInspector, 7 SettingsAnalytics, 8 Toaster,
     * 9 flag resolver, 10 HomeFeedStorage, 11 CoroutineDispatchers.
     */
    public SwitchToPoland2PresenterFactory(
            dagger.internal.Provider provider,
            dagger.internal.Provider provider2,
            dagger.internal.Provider provider3,
            dagger.internal.Provider provider4,
            dagger.internal.Provider provider5,
            dagger.internal.Provider provider6,
            dagger.internal.Provider provider7,
            dagger.internal.Provider provider8,
            dagger.internal.Provider provider9,
            dagger.internal.Provider provider10,
            dagger.internal.Provider provider11
    ) {
        // Each field takes the provider at the same position, so swapping two lines still compiles
        // but makes get() cast the wrong value.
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
    public static SwitchToPoland2PresenterFactory create(
            dagger.internal.Provider routerProvider,
            dagger.internal.Provider resourcesProvider,
            dagger.internal.Provider utilsProvider,
            dagger.internal.Provider switchToPolandAnalyticsProvider,
            dagger.internal.Provider countryManagerProvider,
            dagger.internal.Provider cacheInspectorProvider,
            dagger.internal.Provider settingsAnalyticsProvider,
            dagger.internal.Provider toasterProvider,
            dagger.internal.Provider flagStateResolverProvider,
            dagger.internal.Provider homeFeedStorageProvider,
            dagger.internal.Provider coroutineDispatchersProvider
    ) {
        // No provider is called here, and values are fetched only when get() runs.
        return new SwitchToPoland2PresenterFactory(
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
    public static SwitchToPoland2Presenter newInstance(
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
        // The presenter reads its string, colors it and checks the flag inside this constructor,
        // so those three dependencies must already work when newInstance is called.
        return new SwitchToPoland2Presenter(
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

    /**
     * Returns a fresh presenter on every call, each with its own UI state flow, so two calls never
     * share state.
     */
    @Override
    public SwitchToPoland2Presenter get() {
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
