/*
 * Builds MyAdDeactivationDialogViewModel objects for Dagger from three providers: a router, a
 * result handler and ad analytics. A caller gets the factory through one of the two create
 * overloads, which store the providers. Each get() call then takes one value from every provider
 * and passes them to newInstance, which calls the view model constructor in that fixed order.
 */
package classifieds.yalla.features.ad.page.my.deactivation;

import results.ResultHandler;

import classifieds.yalla.features.tracking.analytics.AdAnalytics;
import classifieds.yalla.shared.navigation.AppRouter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class MyAdDeactivationDialogViewModel_Factory implements Factory<MyAdDeactivationDialogViewModel> {
    private final dagger.internal.Provider<AppRouter> appRouterProvider;

    private final dagger.internal.Provider<ResultHandler> resultHandlerProvider;

    private final dagger.internal.Provider<AdAnalytics> adAnalyticsProvider;

    public MyAdDeactivationDialogViewModel_Factory(
            dagger.internal.Provider<AppRouter> appRouterProvider,
            dagger.internal.Provider<ResultHandler> resultHandlerProvider,
            dagger.internal.Provider<AdAnalytics> adAnalyticsProvider) {
        this.appRouterProvider = appRouterProvider;
        this.resultHandlerProvider = resultHandlerProvider;
        this.adAnalyticsProvider = adAnalyticsProvider;
    }

    /**
     * Takes plain javax.inject providers and wraps each one with Providers.asDaggerProvider, so
     * the fields always hold the Dagger provider type.
     */
    public static MyAdDeactivationDialogViewModel_Factory create(Provider<AppRouter> appRouterProvider,
                                                                 Provider<ResultHandler> resultHandlerProvider,
                                                                 Provider<AdAnalytics> adAnalyticsProvider) {
        return new MyAdDeactivationDialogViewModel_Factory(
                Providers.asDaggerProvider(appRouterProvider),
                Providers.asDaggerProvider(resultHandlerProvider),
                Providers.asDaggerProvider(adAnalyticsProvider)
        );
    }

    /**
     * Static, so code that already holds the three values can build a view model without a factory
     * instance; get() goes through it as well.
     */
    public static MyAdDeactivationDialogViewModel newInstance(AppRouter appRouter,
                                                              ResultHandler resultHandler,
                                                              AdAnalytics adAnalytics) {
        return new MyAdDeactivationDialogViewModel(appRouter, resultHandler, adAnalytics);
    }

    /**
     * A caller that already holds Dagger providers matches this more specific overload and skips
     * the wrapping step.
     */
    public static MyAdDeactivationDialogViewModel_Factory create(
            dagger.internal.Provider<AppRouter> appRouterProvider,
            dagger.internal.Provider<ResultHandler> resultHandlerProvider,
            dagger.internal.Provider<AdAnalytics> adAnalyticsProvider) {
        return new MyAdDeactivationDialogViewModel_Factory(appRouterProvider, resultHandlerProvider, adAnalyticsProvider);
    }

    @Override
    public MyAdDeactivationDialogViewModel get() {
        // Takes one value from each provider per call, router first, and caches nothing. Because
        // newInstance uses new, repeated get() calls always give separate view models, though
        // those may share dependencies if the providers are scoped.
        return newInstance(
                appRouterProvider.get(),
                resultHandlerProvider.get(),
                adAnalyticsProvider.get()
        );
    }
}
