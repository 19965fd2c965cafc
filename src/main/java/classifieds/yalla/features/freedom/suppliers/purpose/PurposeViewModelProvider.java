/*
 * Creates a fresh PurposeViewModel on every get by pulling seven dependencies from their providers
 * and passing them to createViewModel in a fixed order. No instance is cached, so each call also
 * triggers a get on all seven providers. createViewModel is the same construction for callers that
 * already hold the dependencies.
 */
package classifieds.yalla.features.freedom.suppliers.purpose;

import classifieds.yalla.data.repository.AnalyticsInternalOperations;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.freedom.FreedomNavigationHandler;
import classifieds.yalla.platform.Connectivity;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PurposeViewModelProvider implements Factory {
    /**
     * Supplies AnalyticsInternalOperations, while trackerProvider supplies PurposeAnalytics; the
     * two are separate analytics sources passed in different slots.
     */
    private final Provider analyticsProvider;
    private final Provider eventBusProvider;
    private final Provider handlerProvider;
    private final Provider operationsProvider;
    /**
     * Supplies the Connectivity instance, not a general platform object.
     */
    private final Provider platformProvider;
    private final Provider routerProvider;
    /**
     * Supplies the PurposeAnalytics built by PurposeModelProvider-style factories, passed fifth to
     * the view model.
     */
    private final Provider trackerProvider;

    /**
     * Parameter order is router, operations, analytics, eventBus, tracker, platform, handler;
     * create and createViewModel keep this order, and swapping two providers surfaces only as a
     * ClassCastException in get.
     */
    public PurposeViewModelProvider(Provider router, Provider operations, Provider analytics, Provider eventBus, Provider tracker, Provider platform, Provider handler) {
        this.routerProvider = router;
        this.operationsProvider = operations;
        this.analyticsProvider = analytics;
        this.eventBusProvider = eventBus;
        this.trackerProvider = tracker;
        this.platformProvider = platform;
        this.handlerProvider = handler;
    }

    public static PurposeViewModelProvider create(Provider router, Provider operations, Provider analytics, Provider eventBus, Provider tracker, Provider platform, Provider handler) {
        return new PurposeViewModelProvider(router, operations, analytics, eventBus, tracker, platform, handler);
    }

    public static PurposeViewModel createViewModel(AppRouter router, PurposeOperations operations, AnalyticsInternalOperations analytics, EventBus eventBus, PurposeAnalytics tracker, Connectivity platform, FreedomNavigationHandler handler) {
        return new PurposeViewModel(router, operations, analytics, eventBus, tracker, platform, handler);
    }

    @Override
    public PurposeViewModel get() {
        // Providers are read in constructor order, and each cast throws ClassCastException if its
        // provider returns another type.
        return createViewModel((AppRouter) this.routerProvider.get(), (PurposeOperations) this.operationsProvider.get(), (AnalyticsInternalOperations) this.analyticsProvider.get(), (EventBus) this.eventBusProvider.get(), (PurposeAnalytics) this.trackerProvider.get(), (Connectivity) this.platformProvider.get(), (FreedomNavigationHandler) this.handlerProvider.get());
    }
}
