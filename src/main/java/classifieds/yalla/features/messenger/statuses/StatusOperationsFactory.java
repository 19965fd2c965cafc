/*
 * Builds StatusOperations objects for Dagger from five providers: API manager, ChatStorage,
 * EventBus, UnreadCounterOperations and CoroutineDispatchers. The providers are only stored at
 * construction. Each get call resolves them in field order and passes them positionally to
 * newInstance, the single call site of the StatusOperations constructor. A change to that
 * constructor's parameters must be mirrored in the fields, the constructor, create, newInstance
 * and get, keeping the same order.
 */
package classifieds.yalla.features.messenger.statuses;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.messenger.unread_counter.UnreadCounterOperations;

import dispatchers.CoroutineDispatchers;

import storage.ChatStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StatusOperationsFactory implements Factory<StatusOperations> {
  private final Provider<APIManagerType> apiManagerProvider;

  private final Provider<ChatStorage> chatsProvider;

  /**
   * Supplies the EventBus passed third to StatusOperations, under the parameter name dispatcher.
   */
  private final Provider<EventBus> dispatcherProvider;

  private final Provider<UnreadCounterOperations> unreadOperationsProvider;

  /**
   * Supplies the CoroutineDispatchers passed last to StatusOperations.
   */
  private final Provider<CoroutineDispatchers> analyticsProvider;

  public StatusOperationsFactory(Provider<APIManagerType> apiManagerProvider,
      Provider<ChatStorage> chatsProvider, Provider<EventBus> dispatcherProvider,
      Provider<UnreadCounterOperations> unreadOperationsProvider,
      Provider<CoroutineDispatchers> analyticsProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.chatsProvider = chatsProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.unreadOperationsProvider = unreadOperationsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static StatusOperationsFactory create(Provider<APIManagerType> apiManagerProvider,
      Provider<ChatStorage> chatsProvider, Provider<EventBus> dispatcherProvider,
      Provider<UnreadCounterOperations> unreadOperationsProvider,
      Provider<CoroutineDispatchers> analyticsProvider) {
    return new StatusOperationsFactory(apiManagerProvider, chatsProvider, dispatcherProvider, unreadOperationsProvider, analyticsProvider);
  }

  /**
   * Builds an instance from ready dependencies, without providers; get delegates here.
   */
  public static StatusOperations newInstance(APIManagerType apiManager, ChatStorage chats,
      EventBus dispatcher, UnreadCounterOperations unreadOperations,
      CoroutineDispatchers analytics) {
    return new StatusOperations(apiManager, chats, dispatcher, unreadOperations, analytics);
  }

  @Override
  public StatusOperations get() {
    // Each call yields a new StatusOperations; dependency sharing is decided by each provider's
    // scope.
    return newInstance(apiManagerProvider.get(), chatsProvider.get(), dispatcherProvider.get(), unreadOperationsProvider.get(), analyticsProvider.get());
  }
}
