/*
 * Dagger factory for ChatStorage: get() takes a MessageDao from the injected provider and hands it
 * to the static provideMessengerDao, which delegates to AppModule.INSTANCE.bindMessengerStorage.
 */
package app.di3;

import classifieds.yalla.features.messenger.data.db.MessageDao;

import storage.ChatStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatStorageFactory implements Factory<ChatStorage> {
  private final Provider<MessageDao> provider;

  public ChatStorageFactory(Provider<MessageDao> provider) {
    this.provider = provider;
  }

  @Override
  public ChatStorage get() {
    return provideMessengerDao(provider.get());
  }

  public static ChatStorageFactory create(Provider<MessageDao> provider) {
    return new ChatStorageFactory(provider);
  }

  public static ChatStorage provideMessengerDao(MessageDao messageDao) {
    // checkNotNullFromProvides throws a NullPointerException if the binding returns null, so
    // callers never receive a null ChatStorage.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.bindMessengerStorage(messageDao));
  }
}
