package classifieds.yalla.features.messenger.data.db;

import database.MessageStorage;

import di.Factory;
import di.Provider2;

/**
 * Builds a fresh MessageDao on each get; the storage provider is asked for its value only then,
 * not at construction.
 */
public final class MessengerDaoFactory implements Factory<MessageDao> {
  private final Provider2<MessageStorage> databaseProvider;

  public MessengerDaoFactory(Provider2<MessageStorage> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static MessengerDaoFactory create(Provider2<MessageStorage> databaseProvider) {
    return new MessengerDaoFactory(databaseProvider);
  }

  public static MessageDao newInstance(MessageStorage database) {
    return new MessageDao(database);
  }

  @Override
  public MessageDao get() {
    return newInstance(databaseProvider.get());
  }
}
