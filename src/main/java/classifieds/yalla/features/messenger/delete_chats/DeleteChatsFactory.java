/*
 * Builds DeleteChatsOperations for Dagger from three providers. The instance form holds the
 * providers and resolves them on each get call. The static newDeleteChatsOperations lets callers
 * pass ready objects directly.
 */
package classifieds.yalla.features.messenger.delete_chats;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.features.messenger.unread_counter.ChatUnreadCounterStorage;

import storage.ChatStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeleteChatsFactory implements Factory<DeleteChatsOperations> {

  private final Provider<APIManagerType> apiManagerProvider;
  /**
   * Supplies the ChatStorage, which is the second constructor argument.
   */
  private final Provider<ChatStorage> operationsProvider;
  /**
   * Supplies the ChatUnreadCounterStorage, which is the third constructor argument.
   */
  private final Provider<ChatUnreadCounterStorage> storageProvider;

  public DeleteChatsFactory(
      Provider<APIManagerType> apiManagerProvider,
      Provider<ChatStorage> operationsProvider,
      Provider<ChatUnreadCounterStorage> storageProvider
  ) {
    this.apiManagerProvider = apiManagerProvider;
    this.operationsProvider = operationsProvider;
    this.storageProvider = storageProvider;
  }

  public static DeleteChatsFactory create(
      Provider<APIManagerType> apiManagerProvider,
      Provider<ChatStorage> operationsProvider,
      Provider<ChatUnreadCounterStorage> storageProvider
  ) {
    return new DeleteChatsFactory(apiManagerProvider, operationsProvider, storageProvider);
  }

  public static DeleteChatsOperations newDeleteChatsOperations(
      APIManagerType apiManagerType,
      ChatStorage chatStorage,
      ChatUnreadCounterStorage storage
  ) {
    return new DeleteChatsOperations(apiManagerType,chatStorage,storage);
  }

  @Override
  public DeleteChatsOperations get() {
    // Each call resolves all three providers in constructor order. Whether the result shares
    // dependencies with earlier results depends on how those providers are bound.
    return newDeleteChatsOperations(apiManagerProvider.get(), operationsProvider.get(), storageProvider.get());
  }
}
