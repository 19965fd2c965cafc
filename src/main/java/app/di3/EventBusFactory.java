/*
 * Exposes EventBusImpl as the EventBus type: get() obtains an EventBusImpl from its provider and
 * passes it to provideEventBus, which goes through AppModule.bindEventBus.
 */
package app.di3;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.event_bus.EventBusImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EventBusFactory implements Factory<EventBus> {
  private final Provider<EventBusImpl> provider;

  public EventBusFactory(Provider<EventBusImpl> provider) {
    this.provider = provider;
  }

  @Override
  public EventBus get() {
    return provideEventBus(provider.get());
  }

  public static EventBusFactory create(Provider<EventBusImpl> provider) {
    return new EventBusFactory(provider);
  }

  /**
   * A null from bindEventBus surfaces as NullPointerException here, not later at the point of use.
   */
  public static EventBus provideEventBus(EventBusImpl eventBus) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.bindEventBus(eventBus));
  }
}
