/*
 * Supplies EditLocationViewModel through Dagger. The factory holds one provider each for
 * LocationOperations, EventBus and AppRouter. get() resolves all three and passes them to
 * newInstance, which calls the view model constructor. The create overloads differ only in whether
 * javax providers are first wrapped with Providers.asDaggerProvider. newInstance can also be
 * called directly with dependencies that are already resolved.
 */
package classifieds.yalla.features.ad.postingv2.edit.location;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.location.LocationOperations;
import classifieds.yalla.shared.navigation.AppRouter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class EditLocationViewModel_Factory implements Factory {

    /**
     * The fields are raw types, so get() casts each resolved value. A provider bound to the wrong
     * type fails at that cast with a ClassCastException, not when the factory is constructed.
     */
    private final dagger.internal.Provider locationsOperationsProvider;

    private final dagger.internal.Provider eventBusProvider;

    private final dagger.internal.Provider appRouterProvider;

    public EditLocationViewModel_Factory(dagger.internal.Provider locationsOperationsProvider, dagger.internal.Provider eventBusProvider, dagger.internal.Provider appRouterProvider) {
        super();
        this.locationsOperationsProvider = locationsOperationsProvider;
        this.eventBusProvider = eventBusProvider;
        this.appRouterProvider = appRouterProvider;
    }

    /**
     * The three providers are passed by position, so the parameter order here must match the
     * constructor and newInstance.
     */
    public static EditLocationViewModel_Factory create(Provider<LocationOperations> locationsOperations, Provider<EventBus> eventBus,
                                                       Provider<AppRouter> appRouter) {
        return new EditLocationViewModel_Factory(Providers.asDaggerProvider(locationsOperations), Providers.asDaggerProvider(eventBus), Providers.asDaggerProvider(appRouter));
    }

    public static EditLocationViewModel newInstance(LocationOperations locationsOperations, EventBus eventBus, AppRouter appRouter) {
        return new EditLocationViewModel(locationsOperations, eventBus, appRouter);
    }

    public static EditLocationViewModel_Factory create(dagger.internal.Provider locationsOperationsProvider, dagger.internal.Provider eventBusProvider,
                                                       dagger.internal.Provider appRouterProvider) {
        return new EditLocationViewModel_Factory(locationsOperationsProvider, eventBusProvider, appRouterProvider);
    }

    @Override
    public EditLocationViewModel get() {
        // Dependencies are resolved once per get() call, in constructor order. Each view model
        // receives whatever instance its provider returns at that moment.
        return newInstance((LocationOperations) locationsOperationsProvider.get(), (EventBus) eventBusProvider.get(),
                (AppRouter) appRouterProvider.get());
    }
}
