/*
 * Supplies FreedomNavigationHandler through Dagger's Factory interface. Six providers are stored
 * at construction. Each get() reads every provider once and casts the values to CountryManager,
 * FreedomAnalytics, AppRouter, SuppliersStorage, PurposeOperations and Toaster. It hands them to
 * provideHandler, which constructs a new handler on each call. The static create and
 * provideHandler use the same parameter order, so either path builds the handler from the same
 * inputs.
 */
package classifieds.yalla.features.freedom;

import classifieds.yalla.features.freedom.suppliers.SuppliersStorage;
import classifieds.yalla.features.freedom.suppliers.purpose.PurposeOperations;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.tracking.analytics.FreedomAnalytics;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import toast.Toaster;

public final class FreedomNavigationHandlerFactory implements Factory {

    private final Provider countryProvider;

    private final Provider analyticsProvider;

    private final Provider routerProvider;

    /**
     * Must yield the SuppliersStorage passed fourth.
     */
    private final Provider storageProvider;

    /**
     * Must yield PurposeOperations, passed fifth.
     */
    private final Provider operationsProvider;

    /**
     * Must yield a Toaster; get() casts it for the handler's last argument.
     */
    private final Provider trackerProvider;

    /**
     * The parameter order is the contract with callers. Every argument is a raw Provider, so the
     * compiler accepts any order, and a mismatch throws ClassCastException inside get().
     */
    public FreedomNavigationHandlerFactory(Provider countryProvider,
                                           Provider analyticsProvider,
                                           Provider routerProvider,
                                           Provider storageProvider,
                                           Provider operationsProvider,
                                           Provider trackerProvider) {
        this.countryProvider = countryProvider;
        this.analyticsProvider = analyticsProvider;
        this.routerProvider = routerProvider;
        this.storageProvider = storageProvider;
        this.operationsProvider = operationsProvider;
        this.trackerProvider = trackerProvider;
    }

    public static FreedomNavigationHandlerFactory create(Provider countryProvider,
                                                         Provider analyticsProvider,
                                                         Provider routerProvider,
                                                         Provider storageProvider,
                                                         Provider operationsProvider,
                                                         Provider trackerProvider) {
        return new FreedomNavigationHandlerFactory(countryProvider, analyticsProvider, routerProvider, storageProvider, operationsProvider, trackerProvider);
    }

    public static FreedomNavigationHandler provideHandler(CountryManager countryManager,
                                                          FreedomAnalytics analytics,
                                                          AppRouter router,
                                                          SuppliersStorage storage,
                                                          PurposeOperations operations,
                                                          Toaster toaster) {
        return new FreedomNavigationHandler(countryManager, analytics, router, storage, operations, toaster);
    }

    @Override
    public FreedomNavigationHandler get() {
        // Providers are queried left to right. A failed cast stops the call before the handler is
        // constructed, after the earlier providers have already run.
        return provideHandler((CountryManager) countryProvider.get(),
                (FreedomAnalytics) analyticsProvider.get(),
                (AppRouter) routerProvider.get(),
                (SuppliersStorage) storageProvider.get(),
                (PurposeOperations) operationsProvider.get(),
                (Toaster) trackerProvider.get());
    }

}
