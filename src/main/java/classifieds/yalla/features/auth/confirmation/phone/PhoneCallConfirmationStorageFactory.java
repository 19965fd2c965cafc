package classifieds.yalla.features.auth.confirmation.phone;

import classifieds.yalla.event_bus.EventBus;

import qb.c_2;
import qb.f_2;

/**
 * Each get() builds a new PhoneCallConfirmationStorage around the EventBus. This factory never
 * reuses a storage instance.
 */
public final class PhoneCallConfirmationStorageFactory implements c_2<PhoneCallConfirmationStorage> {
  private final f_2<EventBus> eventBusProvider;

  public PhoneCallConfirmationStorageFactory(f_2<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public PhoneCallConfirmationStorage get() {
    return newStorage(eventBusProvider.get());
  }

  public static PhoneCallConfirmationStorageFactory create(
      f_2<EventBus> eventBusProvider) {
    return new PhoneCallConfirmationStorageFactory(eventBusProvider);
  }

  public static PhoneCallConfirmationStorage newStorage(EventBus eventBus) {
    return new PhoneCallConfirmationStorage(eventBus);
  }
}
