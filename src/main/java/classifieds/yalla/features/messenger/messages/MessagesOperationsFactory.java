package classifieds.yalla.features.messenger.messages;

import classifieds.yalla.data.api.APIManagerType;

import dispatchers.CoroutineDispatchers;

import storage.MessageStorage;

import qb.c_2;
import qb.f_2;

/**
 * Supplies MessagesOperations, building a new instance on each get().
 */
public final class MessagesOperationsFactory implements c_2<MessagesOperations> {

  private final f_2<APIManagerType> apiManagerProvider;
  private final f_2<MessagesMapper> mapperProvider;
  /**
   * This field holds MessageStorage, passed third. Match it by type, not by field name.
   */
  private final f_2<MessageStorage> commonOperationsProvider;
  /**
   * This field holds CoroutineDispatchers, passed fourth.
   */
  private final f_2<CoroutineDispatchers> analyticsTrackerProvider;

  public MessagesOperationsFactory(
      f_2<APIManagerType> apiManagerProvider,
      f_2<MessagesMapper> mapperProvider,
      f_2<MessageStorage> commonOperationsProvider,
      f_2<CoroutineDispatchers> analyticsTrackerProvider
  ) {
    this.apiManagerProvider = apiManagerProvider;
    this.mapperProvider = mapperProvider;
    this.commonOperationsProvider = commonOperationsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static MessagesOperationsFactory create(
      f_2<APIManagerType> apiManagerProvider,
      f_2<MessagesMapper> mapperProvider,
      f_2<MessageStorage> commonOperationsProvider,
      f_2<CoroutineDispatchers> analyticsTrackerProvider
  ) {
    return new MessagesOperationsFactory(apiManagerProvider, mapperProvider, commonOperationsProvider, analyticsTrackerProvider);
  }

  /**
   * The fourth argument is CoroutineDispatchers, named trackerService here. The order must match
   * the MessagesOperations constructor.
   */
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
    return provideMessagesOperations(apiManagerProvider.get(), mapperProvider.get(), commonOperationsProvider.get(), analyticsTrackerProvider.get());
  }
}
