package app.di3;

import app.location2.SubscriptionsUnreadCounterStorageProvider;
import classifieds.yalla.features.subscriptions.searches.SubscriptionsUnreadCounterStorage;

public final class UnreadCounterStorageProvider implements
    qb.c_2<SubscriptionsUnreadCounterStorageProvider> {
  private final qb.f_2<SubscriptionsUnreadCounterStorage> factory;

  public UnreadCounterStorageProvider(qb.f_2<SubscriptionsUnreadCounterStorage> factory) {
    this.factory = factory;
  }

  public static UnreadCounterStorageProvider create(
      qb.f_2<SubscriptionsUnreadCounterStorage> factory) {
    return new UnreadCounterStorageProvider(factory);
  }

  /**
   * Static so an existing storage can be bound directly.
   */
  public static SubscriptionsUnreadCounterStorageProvider provideUnreadCounterStorage(
      SubscriptionsUnreadCounterStorage instance) {
    return
        (SubscriptionsUnreadCounterStorageProvider) qb.e_2.f(AppBindingsModule.INSTANCE.bindSubscriptionsUnreadCounter(instance));
  }

  /**
   * Each call resolves the counter storage from the factory and passes it to the module; this
   * provider stores nothing, so instance sharing comes from the factory.
   */
  @Override
  public SubscriptionsUnreadCounterStorageProvider get() {
    return provideUnreadCounterStorage(factory.get());
  }
}
