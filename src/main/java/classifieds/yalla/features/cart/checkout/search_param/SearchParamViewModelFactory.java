package classifieds.yalla.features.cart.checkout.search_param;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.cart.checkout.CheckoutOperations;
import classifieds.yalla.shared.navigation.AppRouter;

import qb.c_2;
import qb.f_2;

/**
 * Supplies a SearchParamViewModel from three providers. Each get asks every provider once and
 * constructs a new view model.
 */
public final class SearchParamViewModelFactory implements c_2 {
    private final f_2 eventBusProvider;
    private final f_2 operationsProvider;
    private final f_2 routerProvider;

    public SearchParamViewModelFactory(f_2 eventBusProvider, f_2 operationsProvider, f_2 routerProvider) {
        this.eventBusProvider = eventBusProvider;
        this.operationsProvider = operationsProvider;
        this.routerProvider = routerProvider;
    }

    public static SearchParamViewModelFactory create(f_2 eventBusProvider, f_2 operationsProvider, f_2 routerProvider) {
        return new SearchParamViewModelFactory(eventBusProvider, operationsProvider, routerProvider);
    }

    public static SearchParamViewModel newSearchParamViewModel(EventBus eventBus, CheckoutOperations checkoutOperations, AppRouter router) {
        return new SearchParamViewModel(eventBus, checkoutOperations, router);
    }

    @Override
    public SearchParamViewModel get() {
        // Each provider must yield the type it is cast to, or get throws ClassCastException before
        // anything is constructed.
        return newSearchParamViewModel((EventBus) eventBusProvider.get(), (CheckoutOperations) operationsProvider.get(), (AppRouter) routerProvider.get());
    }
}
