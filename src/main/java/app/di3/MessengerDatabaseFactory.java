package app.di3;

import classifieds.yalla.features.messenger.data.db.MessageDao;

import chat.ChatStorage;
import qb.c_2;
import qb.e_2;
import qb.f_2;

/**
 * Supplies ChatStorage built from a MessageDao through AppModule.bindMessengerStorage.
 */
public final class MessengerDatabaseFactory implements c_2<ChatStorage> {
  private final f_2<MessageDao> provider;

  public MessengerDatabaseFactory(f_2<MessageDao> provider) {
    this.provider = provider;
  }

  @Override
  public ChatStorage get() {
    // The DAO is resolved on every call. Reuse depends on the provider.
    return provideMessengerDao(provider.get());
  }

  public static MessengerDatabaseFactory create(f_2<MessageDao> provider) {
    return new MessengerDatabaseFactory(provider);
  }

  public static ChatStorage provideMessengerDao(MessageDao messageDao) {
    return e_2.f(AppModule.INSTANCE.bindMessengerStorage(messageDao));
  }
}
