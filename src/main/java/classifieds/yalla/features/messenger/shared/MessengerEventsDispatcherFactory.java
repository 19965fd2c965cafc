/*
 * Builds MessengerEventsDispatcher objects for Dagger from an EventBus provider and a
 * CoroutineDispatchers provider. Each get call resolves both providers and passes them to
 * newInstance, which is the single constructor call site.
 */
package classifieds.yalla.features.messenger.shared;

import classifieds.yalla.event_bus.EventBus;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessengerEventsDispatcherFactory implements Factory<MessengerEventsDispatcher> {
  private final Provider<EventBus> eventBusProvider;

  /**
   * Supplies the CoroutineDispatchers passed second to MessengerEventsDispatcher.
   */
  private final Provider<CoroutineDispatchers> analyticsProvider;

  public MessengerEventsDispatcherFactory(Provider<EventBus> eventBusProvider,
      Provider<CoroutineDispatchers> analyticsProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MessengerEventsDispatcherFactory create(Provider<EventBus> eventBusProvider,
      Provider<CoroutineDispatchers> analyticsProvider) {
    return new MessengerEventsDispatcherFactory(eventBusProvider, analyticsProvider);
  }

  public static MessengerEventsDispatcher newInstance(EventBus eventBus,
      CoroutineDispatchers analytics) {
    return new MessengerEventsDispatcher(eventBus, analytics);
  }

  @Override
  public MessengerEventsDispatcher get() {
    // Resolves eventBus before the CoroutineDispatchers; a new dispatcher object is built on every
    // call.
    return newInstance(eventBusProvider.get(), analyticsProvider.get());
  }
}
