/*
 * Dagger factory that builds a MessageDao around the MessageStorage its provider hands out, with
 * static helpers that callers can use directly.
 */
package classifieds.yalla.features.messenger.data.db;

import storage.MessageStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessengerDaoFactory implements Factory<MessageDao> {
  private final Provider<MessageStorage> databaseProvider;

  public MessengerDaoFactory(Provider<MessageStorage> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static MessengerDaoFactory create(Provider<MessageStorage> databaseProvider) {
    return new MessengerDaoFactory(databaseProvider);
  }

  public static MessageDao newInstance(MessageStorage database) {
    return new MessageDao(database);
  }

  @Override
  public MessageDao get() {
    // Calls the provider again on every get, so each call yields a new MessageDao.
    return newInstance(databaseProvider.get());
  }
}
