package classifieds.yalla.features.messenger.statuses;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.messenger.unread_counter.UnreadCounterOperations;

import coroutines.CoroutineDispatchers;

import storage.ChatStorage;

import di.Factory;
import di.Provider2;

/**
 * Produces a new StatusOperations on each get(), resolving its five providers only at that point.
 */
public final class StatusOperationsFactory implements Factory<StatusOperations> {
  private final Provider2<APIManagerType> apiManagerProvider;

  private final Provider2<ChatStorage> chatsProvider;

  /**
   * Supplies the EventBus, passed third to the StatusOperations constructor.
   */
  private final Provider2<EventBus> dispatcherProvider;

  private final Provider2<UnreadCounterOperations> unreadOperationsProvider;

  /**
   * Supplies the CoroutineDispatchers, passed last.
   */
  private final Provider2<CoroutineDispatchers> analyticsProvider;

  public StatusOperationsFactory(Provider2<APIManagerType> apiManagerProvider,
      Provider2<ChatStorage> chatsProvider, Provider2<EventBus> dispatcherProvider,
      Provider2<UnreadCounterOperations> unreadOperationsProvider,
      Provider2<CoroutineDispatchers> analyticsProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.chatsProvider = chatsProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.unreadOperationsProvider = unreadOperationsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static StatusOperationsFactory create(Provider2<APIManagerType> apiManagerProvider,
      Provider2<ChatStorage> chatsProvider, Provider2<EventBus> dispatcherProvider,
      Provider2<UnreadCounterOperations> unreadOperationsProvider,
      Provider2<CoroutineDispatchers> analyticsProvider) {
    return new StatusOperationsFactory(apiManagerProvider, chatsProvider, dispatcherProvider, unreadOperationsProvider, analyticsProvider);
  }

  /**
   * The positional order mirrors the StatusOperations constructor.
   */
  public static StatusOperations newInstance(APIManagerType apiManager, ChatStorage chats,
      EventBus dispatcher, UnreadCounterOperations unreadOperations,
      CoroutineDispatchers analytics) {
    return new StatusOperations(apiManager, chats, dispatcher, unreadOperations, analytics);
  }

  @Override
  public StatusOperations get() {
    // Resolves each provider exactly once per call and returns an uncached instance, so two calls
    // give two objects.
    return newInstance(apiManagerProvider.get(), chatsProvider.get(), dispatcherProvider.get(), unreadOperationsProvider.get(), analyticsProvider.get());
  }
}
