package app.di3;

import classifieds.yalla.features.messenger.data.db.MessageStore;
import messaging.MessageStorage;

public final class MessengerDatabaseProvider implements qb.c_2<MessageStorage> {
  private final qb.f_2<MessageStore> factory;

  public MessengerDatabaseProvider(qb.f_2<MessageStore> factory) {
    this.factory = factory;
  }

  public static MessengerDatabaseProvider create(qb.f_2<MessageStore> factory) {
    return new MessengerDatabaseProvider(factory);
  }

  /**
   * Static entry for callers that already hold a MessageStore.
   */
  public static MessageStorage provideMessengerDatabase(MessageStore instance) {
    return (MessageStorage) qb.e_2.f(AppModule.INSTANCE.bindMessengerRepository(instance));
  }

  /**
   * Every call resolves the MessageStore through the factory; no storage object is kept by this
   * provider.
   */
  @Override
  public MessageStorage get() {
    return provideMessengerDatabase(factory.get());
  }
}
