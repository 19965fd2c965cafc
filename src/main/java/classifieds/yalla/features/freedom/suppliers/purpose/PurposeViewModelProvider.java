package classifieds.yalla.features.freedom.suppliers.purpose;

import classifieds.yalla.data.repository.AnalyticsInternalOperations;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.freedom.FreedomNavigationHandler;
import classifieds.yalla.platform.Connectivity;
import classifieds.yalla.shared.navigation.AppRouter;

import qb.c_2;
import qb.f_2;

public final class PurposeViewModelProvider implements c_2 {
    private final f_2 analyticsProvider;
    private final f_2 eventBusProvider;
    private final f_2 handlerProvider;
    private final f_2 operationsProvider;
    private final f_2 platformProvider;
    private final f_2 routerProvider;
    private final f_2 trackerProvider;

    /**
     * The seven sources keep the order of createViewModel's parameters. The tracker source must
     * yield PurposeAnalytics, and the platform source must yield a Connectivity.
     */
    public PurposeViewModelProvider(f_2 router, f_2 operations, f_2 analytics, f_2 eventBus, f_2 tracker, f_2 platform, f_2 handler) {
        this.routerProvider = router;
        this.operationsProvider = operations;
        this.analyticsProvider = analytics;
        this.eventBusProvider = eventBus;
        this.trackerProvider = tracker;
        this.platformProvider = platform;
        this.handlerProvider = handler;
    }

    public static PurposeViewModelProvider create(f_2 router, f_2 operations, f_2 analytics, f_2 eventBus, f_2 tracker, f_2 platform, f_2 handler) {
        return new PurposeViewModelProvider(router, operations, analytics, eventBus, tracker, platform, handler);
    }

    public static PurposeViewModel createViewModel(AppRouter router, PurposeOperations operations, AnalyticsInternalOperations analytics, EventBus eventBus, PurposeAnalytics tracker, Connectivity platform, FreedomNavigationHandler handler) {
        return new PurposeViewModel(router, operations, analytics, eventBus, tracker, platform, handler);
    }

    /**
     * Dependencies are fetched in parameter order, router first and handler last, and each call
     * builds a new PurposeViewModel. A source yielding the wrong type throws ClassCastException
     * before construction.
     */
    @Override
    public PurposeViewModel get() {
        return createViewModel((AppRouter) this.routerProvider.get(), (PurposeOperations) this.operationsProvider.get(), (AnalyticsInternalOperations) this.analyticsProvider.get(), (EventBus) this.eventBusProvider.get(), (PurposeAnalytics) this.trackerProvider.get(), (Connectivity) this.platformProvider.get(), (FreedomNavigationHandler) this.handlerProvider.get());
    }
}
