/*
 * Dagger factory for AdChooseCityPresenter that keeps one provider per dependency. Each get()
 * resolves all five providers and passes the results to newInstance, which calls the presenter
 * constructor. The create overloads accept either javax.inject or Dagger providers and convert the
 * former with Providers.asDaggerProvider.
 */
package classifieds.yalla.features.ad.page.my.edit.city;

import toast.Toaster;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.platform.Connectivity;
import classifieds.yalla.shared.navigation.AppRouter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class AdChooseCityPresenter_Factory implements Factory {
    private final dagger.internal.Provider citiesOperationsProvider;
    private final dagger.internal.Provider connectivityProvider;
    private final dagger.internal.Provider eventBusProvider;
    private final dagger.internal.Provider routerProvider;
    private final dagger.internal.Provider toasterProvider;

    /**
     * The parameter order here (toaster, event bus, cities operations, router, connectivity)
     * differs from the field declaration order. Callers must pass providers in this constructor
     * order, because the fields are untyped and a swap only shows up when get() casts the results.
     */
    public AdChooseCityPresenter_Factory(dagger.internal.Provider toasterProvider, dagger.internal.Provider eventBusProvider, dagger.internal.Provider citiesOperationsProvider, dagger.internal.Provider routerProvider, dagger.internal.Provider connectivityProvider) {
        this.toasterProvider = toasterProvider;
        this.eventBusProvider = eventBusProvider;
        this.citiesOperationsProvider = citiesOperationsProvider;
        this.routerProvider = routerProvider;
        this.connectivityProvider = connectivityProvider;
    }

    public static AdChooseCityPresenter_Factory create(Provider<Toaster> toasterProvider, Provider<EventBus> eventBusProvider, Provider<CitiesOperations> citiesOperationsProvider, Provider<AppRouter> routerProvider, Provider<Connectivity> connectivityProvider) {
        return new AdChooseCityPresenter_Factory(Providers.asDaggerProvider(toasterProvider), Providers.asDaggerProvider(eventBusProvider), Providers.asDaggerProvider(citiesOperationsProvider), Providers.asDaggerProvider(routerProvider), Providers.asDaggerProvider(connectivityProvider));
    }

    /**
     * The argument order matches the presenter constructor, so a caller can build a presenter from
     * already resolved objects without going through a factory.
     */
    public static AdChooseCityPresenter newInstance(Toaster toaster, EventBus eventBus, CitiesOperations citiesOperations, AppRouter appRouter, Connectivity connectivity) {
        return new AdChooseCityPresenter(toaster, eventBus, citiesOperations, appRouter, connectivity);
    }

    public static AdChooseCityPresenter_Factory create(dagger.internal.Provider toasterProvider, dagger.internal.Provider eventBusProvider, dagger.internal.Provider citiesOperationsProvider, dagger.internal.Provider routerProvider, dagger.internal.Provider connectivityProvider) {
        return new AdChooseCityPresenter_Factory(toasterProvider, eventBusProvider, citiesOperationsProvider, routerProvider, connectivityProvider);
    }

    @Override
    public AdChooseCityPresenter get() {
        // The providers are resolved left to right on each call. Each cast checks the untyped
        // provider's result, so a provider bound to the wrong type fails here with a
        // ClassCastException.
        return newInstance((Toaster) this.toasterProvider.get(), (EventBus) this.eventBusProvider.get(), (CitiesOperations) this.citiesOperationsProvider.get(), (AppRouter) this.routerProvider.get(), (Connectivity) this.connectivityProvider.get());
    }
}
