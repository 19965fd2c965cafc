/*
 * Creates MessagesOperations for Dagger from an API manager, a MessagesMapper, MessageStorage and
 * CoroutineDispatchers. The instance holds providers and resolves them in get.
 * provideMessagesOperations takes ready objects and forwards them positionally to the
 * MessagesOperations constructor.
 */
package classifieds.yalla.features.messenger.messages;

import classifieds.yalla.data.api.APIManagerType;

import dispatchers.CoroutineDispatchers;

import storage.MessageStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessagesOperationsFactory implements Factory<MessagesOperations> {

  private final Provider<APIManagerType> apiManagerProvider;
  /**
   * Supplies the MessagesMapper, a type that MessagesMapperFactory in this package builds.
   */
  private final Provider<MessagesMapper> mapperProvider;
  /**
   * Supplies MessageStorage, which is passed third.
   */
  private final Provider<MessageStorage> commonOperationsProvider;
  /**
   * Supplies CoroutineDispatchers, which is passed fourth and named trackerService in
   * provideMessagesOperations.
   */
  private final Provider<CoroutineDispatchers> analyticsTrackerProvider;

  public MessagesOperationsFactory(
      Provider<APIManagerType> apiManagerProvider,
      Provider<MessagesMapper> mapperProvider,
      Provider<MessageStorage> commonOperationsProvider,
      Provider<CoroutineDispatchers> analyticsTrackerProvider
  ) {
    this.apiManagerProvider = apiManagerProvider;
    this.mapperProvider = mapperProvider;
    this.commonOperationsProvider = commonOperationsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static MessagesOperationsFactory create(
      Provider<APIManagerType> apiManagerProvider,
      Provider<MessagesMapper> mapperProvider,
      Provider<MessageStorage> commonOperationsProvider,
      Provider<CoroutineDispatchers> analyticsTrackerProvider
  ) {
    return new MessagesOperationsFactory(apiManagerProvider, mapperProvider, commonOperationsProvider, analyticsTrackerProvider);
  }

  public static MessagesOperations provideMessagesOperations(
      APIManagerType apiManagerType,
      MessagesMapper messagesMapper,
      MessageStorage commonOperations,
      CoroutineDispatchers trackerService
  ) {
    return new MessagesOperations(apiManagerType, messagesMapper, commonOperations, trackerService);
  }

  @Override
  public MessagesOperations get() {
    // Each call resolves the providers again and returns a new MessagesOperations object.
    return provideMessagesOperations(apiManagerProvider.get(), mapperProvider.get(), commonOperationsProvider.get(), analyticsTrackerProvider.get());
  }
}
