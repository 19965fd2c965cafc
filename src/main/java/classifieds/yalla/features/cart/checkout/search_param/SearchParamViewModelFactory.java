/*
 * Supplies SearchParamViewModel instances for dagger. get() pulls an event bus, checkout
 * operations and a router from three providers and hands them, in that order, to the static
 * newSearchParamViewModel. That method can also be called directly when the dependencies are
 * already at hand.
 */
package classifieds.yalla.features.cart.checkout.search_param;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.cart.checkout.CheckoutOperations;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchParamViewModelFactory implements Factory {
    private final Provider eventBusProvider;
    private final Provider operationsProvider;
    private final Provider routerProvider;

    public SearchParamViewModelFactory(Provider eventBusProvider, Provider operationsProvider, Provider routerProvider) {
        this.eventBusProvider = eventBusProvider;
        this.operationsProvider = operationsProvider;
        this.routerProvider = routerProvider;
    }

    /**
     * Static entry point equal to the constructor: the providers are only stored, so nothing is
     * resolved until get() runs.
     */
    public static SearchParamViewModelFactory create(Provider eventBusProvider, Provider operationsProvider, Provider routerProvider) {
        return new SearchParamViewModelFactory(eventBusProvider, operationsProvider, routerProvider);
    }

    public static SearchParamViewModel newSearchParamViewModel(EventBus eventBus, CheckoutOperations checkoutOperations, AppRouter router) {
        return new SearchParamViewModel(eventBus, checkoutOperations, router);
    }

    @Override
    public SearchParamViewModel get() {
        // Each call reads all three providers again, and a provider yielding a different type
        // fails at its cast.
        return newSearchParamViewModel((EventBus) eventBusProvider.get(), (CheckoutOperations) operationsProvider.get(), (AppRouter) routerProvider.get());
    }
}
