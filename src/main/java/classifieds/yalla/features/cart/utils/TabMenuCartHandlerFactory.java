package classifieds.yalla.features.cart.utils;

import coroutines.CoroutineDispatchers;

import classifieds.yalla.features.cart.data.CartOperations;

import qb.c_2;
import qb.f_2;

public final class TabMenuCartHandlerFactory implements c_2 {
    private final f_2 analyticsProvider;
    private final f_2 operationsProvider;

    /**
     * operationsProvider comes before analyticsProvider, and analyticsProvider must yield
     * CoroutineDispatchers.
     */
    public TabMenuCartHandlerFactory(f_2 operationsProvider, f_2 analyticsProvider) {
        this.operationsProvider = operationsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static TabMenuCartHandlerFactory create(f_2 operationsProvider, f_2 analyticsProvider) {
        return new TabMenuCartHandlerFactory(operationsProvider, analyticsProvider);
    }

    public static TabMenuCartHandler newTabMenuCartHandler(CartOperations cartOperations, CoroutineDispatchers coroutineDispatchers) {
        return new TabMenuCartHandler(cartOperations, coroutineDispatchers);
    }

    @Override
    public TabMenuCartHandler get() {
        // A new handler is built per call, around whatever CartOperations instance the provider
        // returns.
        return newTabMenuCartHandler((CartOperations) operationsProvider.get(), (CoroutineDispatchers) analyticsProvider.get());
    }
}
