/*
 * Supplies the SubscriptionsUnreadCounter type by passing a SubscriptionsUnreadCounterStorage from
 * its provider to AppBindingsModule.bindSubscriptionsUnreadCounterStorage.
 */
package app.di3;

import home.SubscriptionsUnreadCounter;
import classifieds.yalla.features.subscriptions.searches.SubscriptionsUnreadCounterStorage;

public final class UnreadCounterStorageProvider implements
    dagger.internal.Factory<SubscriptionsUnreadCounter> {
  /**
   * Holds the provider, not the storage, so the storage is looked up only when get() runs.
   */
  private final dagger.internal.Provider<SubscriptionsUnreadCounterStorage> factory;

  public UnreadCounterStorageProvider(dagger.internal.Provider<SubscriptionsUnreadCounterStorage> factory) {
    this.factory = factory;
  }

  public static UnreadCounterStorageProvider create(
      dagger.internal.Provider<SubscriptionsUnreadCounterStorage> factory) {
    return new UnreadCounterStorageProvider(factory);
  }

  /**
   * Null results from the module are rejected here with an exception.
   */
  public static SubscriptionsUnreadCounter provideUnreadCounterStorage(
      SubscriptionsUnreadCounterStorage instance) {
    return
        dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindSubscriptionsUnreadCounterStorage(instance));
  }

  @Override
  public SubscriptionsUnreadCounter get() {
    // Each call resolves the storage and calls the module again.
    return provideUnreadCounterStorage(factory.get());
  }
}
