/*
 * Builds TemplateMessagesOperations objects for Dagger from five providers: ChatTemplateProvider,
 * TemplateMessagesProtoDataStore, UserStorage, LocalizedResources and CoroutineDispatchers. The
 * providers are only stored at construction. Each get call resolves them in field order and hands
 * them positionally to newInstance, the single call site of the TemplateMessagesOperations
 * constructor. Changing that constructor means updating the fields, both parameter lists and get
 * together.
 */
package classifieds.yalla.features.messenger.template_messages.data;

import classifieds.yalla.features.messenger.data.db.TemplateMessagesProtoDataStore;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dispatchers.CoroutineDispatchers;

import chat.templates.ChatTemplateProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TemplateMessagesOperationsFactory implements Factory<TemplateMessagesOperations> {
  /**
   * Supplies the ChatTemplateProvider passed first to TemplateMessagesOperations.
   */
  private final Provider<ChatTemplateProvider> apiManagerProvider;

  private final Provider<TemplateMessagesProtoDataStore> storeProvider;

  private final Provider<UserStorage> userStorageProvider;

  /**
   * Supplies the LocalizedResources passed fourth to TemplateMessagesOperations.
   */
  private final Provider<LocalizedResources> storageProvider;

  /**
   * Supplies the CoroutineDispatchers passed last to TemplateMessagesOperations.
   */
  private final Provider<CoroutineDispatchers> analyticsProvider;

  public TemplateMessagesOperationsFactory(Provider<ChatTemplateProvider> apiManagerProvider,
      Provider<TemplateMessagesProtoDataStore> storeProvider,
      Provider<UserStorage> userStorageProvider, Provider<LocalizedResources> storageProvider,
      Provider<CoroutineDispatchers> analyticsProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.storeProvider = storeProvider;
    this.userStorageProvider = userStorageProvider;
    this.storageProvider = storageProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static TemplateMessagesOperationsFactory create(
      Provider<ChatTemplateProvider> apiManagerProvider,
      Provider<TemplateMessagesProtoDataStore> storeProvider,
      Provider<UserStorage> userStorageProvider, Provider<LocalizedResources> storageProvider,
      Provider<CoroutineDispatchers> analyticsProvider) {
    return new TemplateMessagesOperationsFactory(apiManagerProvider, storeProvider, userStorageProvider, storageProvider, analyticsProvider);
  }

  /**
   * Builds an instance from ready dependencies, without providers; get delegates here.
   */
  public static TemplateMessagesOperations newInstance(ChatTemplateProvider apiManager,
      TemplateMessagesProtoDataStore store, UserStorage userStorage, LocalizedResources storage,
      CoroutineDispatchers analytics) {
    return new TemplateMessagesOperations(apiManager, store, userStorage, storage, analytics);
  }

  @Override
  public TemplateMessagesOperations get() {
    // A new TemplateMessagesOperations per call; shared dependencies depend on provider scoping
    // only.
    return newInstance(apiManagerProvider.get(), storeProvider.get(), userStorageProvider.get(), storageProvider.get(), analyticsProvider.get());
  }
}
