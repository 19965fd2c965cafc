package app.di3;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.event_bus.EventBusImpl;

import qb.c_2;
import qb.e_2;
import qb.f_2;

/**
 * Exposes EventBusImpl as EventBus through AppModule.bindEventBus.
 */
public final class EventBusFactory implements c_2<EventBus> {
  private final f_2<EventBusImpl> provider;

  public EventBusFactory(f_2<EventBusImpl> provider) {
    this.provider = provider;
  }

  @Override
  public EventBus get() {
    // The bus is resolved per call. Any sharing depends on the provider.
    return provideEventBus(provider.get());
  }

  public static EventBusFactory create(f_2<EventBusImpl> provider) {
    return new EventBusFactory(provider);
  }

  public static EventBus provideEventBus(EventBusImpl eventBus) {
    return e_2.f(AppModule.INSTANCE.bindEventBus(eventBus));
  }
}
