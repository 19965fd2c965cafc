package classifieds.yalla.shared.data.network;

import classifieds.yalla.event_bus.EventBus;

import qb.f_2;

/**
 * Each get() builds a new ErrorLogger from whatever the mapper and event bus providers return.
 */
public final class ErrorLoggerFactory implements qb.c_2 {

    private final f_2 mapperProvider;
    private final f_2 eventBusProvider;

    public ErrorLoggerFactory(f_2 mapperProvider, f_2 eventBusProvider) {
        this.mapperProvider = mapperProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static ErrorLoggerFactory create(f_2 mapperProvider, f_2 eventBusProvider) {
        return new ErrorLoggerFactory(mapperProvider, eventBusProvider);
    }

    @Override
    public ErrorLogger get() {
        return newInstance((ErrorMapper) mapperProvider.get(), (EventBus) eventBusProvider.get());
    }

    public static ErrorLogger newInstance(ErrorMapper errorMapper, EventBus eventBus) {
        return new ErrorLogger(errorMapper, eventBus);
    }
}
