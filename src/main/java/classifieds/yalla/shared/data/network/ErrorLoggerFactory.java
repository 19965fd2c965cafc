/*
 * Dagger factory that makes a new ErrorLogger on each get call from an ErrorMapper and an EventBus
 * pulled from its two providers.
 */
package classifieds.yalla.shared.data.network;

import classifieds.yalla.event_bus.EventBus;

import dagger.internal.Provider;

public final class ErrorLoggerFactory implements dagger.internal.Factory {

    private final Provider mapperProvider;
    private final Provider eventBusProvider;

    public ErrorLoggerFactory(Provider mapperProvider, Provider eventBusProvider) {
        this.mapperProvider = mapperProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static ErrorLoggerFactory create(Provider mapperProvider, Provider eventBusProvider) {
        return new ErrorLoggerFactory(mapperProvider, eventBusProvider);
    }

    @Override
    public ErrorLogger get() {
        // The casts follow constructor order: mapperProvider must yield an ErrorMapper and
        // eventBusProvider an EventBus, or get throws ClassCastException.
        return newInstance((ErrorMapper) mapperProvider.get(), (EventBus) eventBusProvider.get());
    }

    public static ErrorLogger newInstance(ErrorMapper errorMapper, EventBus eventBus) {
        return new ErrorLogger(errorMapper, eventBus);
    }
}
