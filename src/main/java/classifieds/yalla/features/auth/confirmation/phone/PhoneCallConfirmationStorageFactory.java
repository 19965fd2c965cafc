/*
 * Dagger factory whose get() resolves its single EventBus provider on each call and builds a new
 * PhoneCallConfirmationStorage around it.
 */
package classifieds.yalla.features.auth.confirmation.phone;

import classifieds.yalla.event_bus.EventBus;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhoneCallConfirmationStorageFactory implements Factory<PhoneCallConfirmationStorage> {
  private final Provider<EventBus> eventBusProvider;

  public PhoneCallConfirmationStorageFactory(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public PhoneCallConfirmationStorage get() {
    return newStorage(eventBusProvider.get());
  }

  public static PhoneCallConfirmationStorageFactory create(
      Provider<EventBus> eventBusProvider) {
    return new PhoneCallConfirmationStorageFactory(eventBusProvider);
  }

  /**
   * The storage constructor is called only here; create() wraps the factory constructor and get()
   * delegates to this method.
   */
  public static PhoneCallConfirmationStorage newStorage(EventBus eventBus) {
    return new PhoneCallConfirmationStorage(eventBus);
  }
}
