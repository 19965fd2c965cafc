package classifieds.yalla.features.freedom;

import classifieds.yalla.features.freedom.suppliers.SuppliersStorage;
import classifieds.yalla.features.freedom.suppliers.purpose.PurposeOperations;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.tracking.analytics.FreedomAnalytics;
import classifieds.yalla.shared.navigation.AppRouter;

import qb.c_2;
import qb.f_2;

import toaster.Toaster;

/**
 * Builds FreedomNavigationHandler from six dependencies; the field order follows the constructor.
 */
public final class FreedomNavigationHandlerFactory implements c_2 {

    private final f_2 countryProvider;

    /**
     * analyticsProvider must yield FreedomAnalytics, the second argument.
     */
    private final f_2 analyticsProvider;

    private final f_2 routerProvider;

    /**
     * storageProvider must yield SuppliersStorage, and operationsProvider must yield
     * PurposeOperations.
     */
    private final f_2 storageProvider;

    private final f_2 operationsProvider;

    /**
     * Despite its name, trackerProvider must yield a Toaster, the last constructor argument.
     */
    private final f_2 trackerProvider;

    public FreedomNavigationHandlerFactory(f_2 countryProvider,
                                           f_2 analyticsProvider,
                                           f_2 routerProvider,
                                           f_2 storageProvider,
                                           f_2 operationsProvider,
                                           f_2 trackerProvider) {
        this.countryProvider = countryProvider;
        this.analyticsProvider = analyticsProvider;
        this.routerProvider = routerProvider;
        this.storageProvider = storageProvider;
        this.operationsProvider = operationsProvider;
        this.trackerProvider = trackerProvider;
    }

    public static FreedomNavigationHandlerFactory create(f_2 countryProvider,
                                                         f_2 analyticsProvider,
                                                         f_2 routerProvider,
                                                         f_2 storageProvider,
                                                         f_2 operationsProvider,
                                                         f_2 trackerProvider) {
        return new FreedomNavigationHandlerFactory(countryProvider, analyticsProvider, routerProvider, storageProvider, operationsProvider, trackerProvider);
    }

    public static FreedomNavigationHandler provideHandler(CountryManager countryManager,
                                                          FreedomAnalytics analytics,
                                                          AppRouter router,
                                                          SuppliersStorage storage,
                                                          PurposeOperations operations,
                                                          Toaster toaster) {
        FreedomNavigationHandler instance = new FreedomNavigationHandler(countryManager, analytics, router, storage, operations, toaster);
        return instance;
    }

    @Override
    public FreedomNavigationHandler get() {
        // Providers resolve in argument order on every call. Wrong wiring compiles and then fails
        // at these casts.
        return provideHandler((CountryManager) countryProvider.get(),
                (FreedomAnalytics) analyticsProvider.get(),
                (AppRouter) routerProvider.get(),
                (SuppliersStorage) storageProvider.get(),
                (PurposeOperations) operationsProvider.get(),
                (Toaster) trackerProvider.get());
    }

}
