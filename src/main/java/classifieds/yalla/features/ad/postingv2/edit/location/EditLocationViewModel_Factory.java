package classifieds.yalla.features.ad.postingv2.edit.location;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.location.LocationOperations;
import classifieds.yalla.shared.navigation.AppRouter;

import javax.inject.Provider;

import qb.c_2;
import qb.f_2;
import qb.g_2;

/**
 * Builds an EditLocationViewModel from three providers, calling get() on each of them every time
 * get() is called here.
 */
public final class EditLocationViewModel_Factory implements c_2 {

    private final f_2 locationsOperationsProvider;

    private final f_2 eventBusProvider;

    private final f_2 appRouterProvider;

    /**
     * All three parameters share one type, so a swapped pair still compiles. The mistake only
     * shows as a ClassCastException from the casts in get().
     */
    public EditLocationViewModel_Factory(f_2 locationsOperationsProvider, f_2 eventBusProvider, f_2 appRouterProvider) {
        super();
        this.locationsOperationsProvider = locationsOperationsProvider;
        this.eventBusProvider = eventBusProvider;
        this.appRouterProvider = appRouterProvider;
    }

    public static EditLocationViewModel_Factory create(Provider<LocationOperations> locationsOperations, Provider<EventBus> eventBus,
                                                       Provider<AppRouter> appRouter) {
        return new EditLocationViewModel_Factory(g_2.a(locationsOperations), g_2.a(eventBus), g_2.a(appRouter));
    }

    public static EditLocationViewModel newInstance(LocationOperations locationsOperations, EventBus eventBus, AppRouter appRouter) {
        return new EditLocationViewModel(locationsOperations, eventBus, appRouter);
    }

    public static EditLocationViewModel_Factory create(f_2 locationsOperationsProvider, f_2 eventBusProvider,
                                                       f_2 appRouterProvider) {
        return new EditLocationViewModel_Factory(locationsOperationsProvider, eventBusProvider, appRouterProvider);
    }

    @Override
    public EditLocationViewModel get() {
        // The arguments must stay in the view model constructor's order: location operations,
        // event bus, router.
        return newInstance((LocationOperations) locationsOperationsProvider.get(), (EventBus) eventBusProvider.get(),
                (AppRouter) appRouterProvider.get());
    }
}
