/*
 * Wires a SwitchToPoland1Presenter for dependency injection. The constructor and create() only
 * store the five providers by position. get() asks each provider for a value, casts it to the type
 * newInstance expects, and passes the results straight to the presenter's constructor, so every
 * call returns a new presenter. newInstance can also be called directly with ready objects and
 * never touches the providers.
 */
package classifieds.yalla.features.home.banners.ukraine;

import classifieds.yalla.features.home.HomeFeedStorage;
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Provider;

/**
 * Builds a SwitchToPoland1Presenter from five untyped providers. Wrong wiring compiles and
 * only fails at runtime in get().
 */
public final class SwitchToPoland1PresenterFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider routerProvider;
    /**
     * Despite its name, this provider must supply LocalizedResources, as the cast in get() shows.
     */
    private final dagger.internal.Provider storageProvider;
    private final dagger.internal.Provider utilsProvider;

    /**
     * Must supply SwitchToPolandAnalytics rather than a banner object, because get() casts its
     * value to that type.
     */
    private final dagger.internal.Provider bannerProvider;
    private final Provider homeFeedStorageProvider;


    /**
     * Nothing is fetched here: the providers are only queried when get() runs, so a bad provider
     * goes unnoticed until the first get().
     */
    public SwitchToPoland1PresenterFactory(
            dagger.internal.Provider provider,
            dagger.internal.Provider provider2,
            dagger.internal.Provider provider3,
            dagger.internal.Provider provider4,
            dagger.internal.Provider provider5
    ) {
        this.routerProvider = provider;
        this.storageProvider = provider2;
        this.utilsProvider = provider3;
        this.bannerProvider = provider4;
        this.homeFeedStorageProvider = provider5;
    }

    /**
     * Passes its arguments to the constructor unchanged and in the same order, so the positional
     * contract is identical.
     */
    public static SwitchToPoland1PresenterFactory create(
            dagger.internal.Provider routerProvider,
            dagger.internal.Provider storageProvider,
            dagger.internal.Provider utilsProvider,
            dagger.internal.Provider bannerProvider,
            dagger.internal.Provider homeFeedStorageProvider
    ) {
        return new SwitchToPoland1PresenterFactory(routerProvider, storageProvider, utilsProvider, bannerProvider, homeFeedStorageProvider);
    }

    public static SwitchToPoland1Presenter newInstance(
            AppRouter appRouter,
            LocalizedResources localizedResources,
            BBUtils bbUtils,
            SwitchToPolandAnalytics switchToPolandAnalytics,
            HomeFeedStorage homeFeedStorage
    ) {
        return new SwitchToPoland1Presenter(appRouter, localizedResources, bbUtils, switchToPolandAnalytics, homeFeedStorage);
    }

    @Override
    public SwitchToPoland1Presenter get() {
        // The providers are queried in parameter order, starting with the router and ending with
        // home feed storage, one value each per call.
        return newInstance(
                (AppRouter) routerProvider.get(),
                (LocalizedResources) storageProvider.get(),
                (BBUtils) utilsProvider.get(),
                (SwitchToPolandAnalytics) bannerProvider.get(),
                (HomeFeedStorage) homeFeedStorageProvider.get()
        );
    }
}
