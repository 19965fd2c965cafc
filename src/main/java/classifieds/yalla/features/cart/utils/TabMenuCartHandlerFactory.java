/*
 * Supplies TabMenuCartHandler to dagger by combining cart operations with coroutine dispatchers.
 * Both are read from providers in get() and handed to the static newTabMenuCartHandler.
 */
package classifieds.yalla.features.cart.utils;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.features.cart.data.CartOperations;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TabMenuCartHandlerFactory implements Factory {
    private final Provider analyticsProvider;
    private final Provider operationsProvider;

    /**
     * Operations come first and dispatchers second, matching create() and newTabMenuCartHandler.
     */
    public TabMenuCartHandlerFactory(Provider operationsProvider, Provider analyticsProvider) {
        this.operationsProvider = operationsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static TabMenuCartHandlerFactory create(Provider operationsProvider, Provider analyticsProvider) {
        return new TabMenuCartHandlerFactory(operationsProvider, analyticsProvider);
    }

    public static TabMenuCartHandler newTabMenuCartHandler(CartOperations cartOperations, CoroutineDispatchers coroutineDispatchers) {
        return new TabMenuCartHandler(cartOperations, coroutineDispatchers);
    }

    @Override
    public TabMenuCartHandler get() {
        // analyticsProvider feeds the CoroutineDispatchers argument, so it must be bound to that
        // type or the cast fails.
        return newTabMenuCartHandler((CartOperations) operationsProvider.get(), (CoroutineDispatchers) analyticsProvider.get());
    }
}
