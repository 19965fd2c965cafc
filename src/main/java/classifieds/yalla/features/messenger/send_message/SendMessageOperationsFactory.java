/*
 * Builds SendMessageOperations objects for Dagger from ten providers, one for each constructor
 * argument. The constructor and create only store the providers, so nothing is resolved at wiring
 * time. Each get call asks every provider again, in declaration order, and passes the results
 * straight to newInstance. newInstance is the only place here that calls the SendMessageOperations
 * constructor. If that constructor's parameters change, the fields, both parameter lists and the
 * get call must change with it, in the same positional order.
 */
package classifieds.yalla.features.messenger.send_message;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.messenger.messages.MessagesMapper;
import classifieds.yalla.features.messenger.shared.MessengerEventsDispatcher;
import classifieds.yalla.features.messenger.unread_counter.ChatUnreadCounterStorage;
import classifieds.yalla.features.messenger.unread_counter.UnreadCounterOperations;
import classifieds.yalla.features.profile.UserStorage;

import dispatchers.CoroutineDispatchers;

import storage.ChatStorage;
import storage.MessageStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SendMessageOperationsFactory implements Factory<SendMessageOperations> {
  private final Provider<APIManagerType> apiManagerProvider;

  private final Provider<MessagesMapper> mapperProvider;

  /**
   * Supplies the MessageStorage passed third to the SendMessageOperations constructor.
   */
  private final Provider<MessageStorage> refreshIntervalProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ChatUnreadCounterStorage> unreadCounterStorageProvider;

  private final Provider<UserStorage> userStorageProvider;

  /**
   * Supplies the ChatStorage passed seventh to the SendMessageOperations constructor.
   */
  private final Provider<ChatStorage> messengerSourceProvider;

  private final Provider<MessengerEventsDispatcher> dispatcherProvider;

  private final Provider<UnreadCounterOperations> unreadOperationsProvider;

  /**
   * Supplies the CoroutineDispatchers passed last to the SendMessageOperations constructor.
   */
  private final Provider<CoroutineDispatchers> analyticsProvider;

  /**
   * Only stores the providers and checks none of them, so a null provider shows up as a
   * NullPointerException on the first get call.
   */
  public SendMessageOperationsFactory(Provider<APIManagerType> apiManagerProvider,
      Provider<MessagesMapper> mapperProvider, Provider<MessageStorage> refreshIntervalProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ChatUnreadCounterStorage> unreadCounterStorageProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<ChatStorage> messengerSourceProvider,
      Provider<MessengerEventsDispatcher> dispatcherProvider,
      Provider<UnreadCounterOperations> unreadOperationsProvider,
      Provider<CoroutineDispatchers> analyticsProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.mapperProvider = mapperProvider;
    this.refreshIntervalProvider = refreshIntervalProvider;
    this.eventBusProvider = eventBusProvider;
    this.unreadCounterStorageProvider = unreadCounterStorageProvider;
    this.userStorageProvider = userStorageProvider;
    this.messengerSourceProvider = messengerSourceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.unreadOperationsProvider = unreadOperationsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static entry point with the same effect as the constructor, in the same argument order.
   */
  public static SendMessageOperationsFactory create(Provider<APIManagerType> apiManagerProvider,
      Provider<MessagesMapper> mapperProvider, Provider<MessageStorage> refreshIntervalProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ChatUnreadCounterStorage> unreadCounterStorageProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<ChatStorage> messengerSourceProvider,
      Provider<MessengerEventsDispatcher> dispatcherProvider,
      Provider<UnreadCounterOperations> unreadOperationsProvider,
      Provider<CoroutineDispatchers> analyticsProvider) {
    return new SendMessageOperationsFactory(apiManagerProvider, mapperProvider, refreshIntervalProvider, eventBusProvider, unreadCounterStorageProvider, userStorageProvider, messengerSourceProvider, dispatcherProvider, unreadOperationsProvider, analyticsProvider);
  }

  /**
   * Lets callers that already hold the dependencies build an instance without providers; get also
   * delegates here.
   */
  public static SendMessageOperations newInstance(APIManagerType apiManager,
      MessagesMapper mapper, MessageStorage refreshInterval, EventBus eventBus,
      ChatUnreadCounterStorage unreadCounterStorage, UserStorage userStorage,
      ChatStorage messengerSource, MessengerEventsDispatcher dispatcher,
      UnreadCounterOperations unreadOperations, CoroutineDispatchers analytics) {
    return new SendMessageOperations(apiManager, mapper, refreshInterval, eventBus, unreadCounterStorage, userStorage, messengerSource, dispatcher, unreadOperations, analytics);
  }

  @Override
  public SendMessageOperations get() {
    // Java evaluates the arguments left to right, so the providers are queried in field order.
    // Whether two results share a dependency depends on each provider's own scoping, not on this
    // factory.
    return newInstance(apiManagerProvider.get(), mapperProvider.get(), refreshIntervalProvider.get(), eventBusProvider.get(), unreadCounterStorageProvider.get(), userStorageProvider.get(), messengerSourceProvider.get(), dispatcherProvider.get(), unreadOperationsProvider.get(), analyticsProvider.get());
  }
}
