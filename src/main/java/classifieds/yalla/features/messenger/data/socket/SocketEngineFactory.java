package classifieds.yalla.features.messenger.data.socket;

import coroutines.CoroutineDispatchers;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.messenger.send_message.SendMessageOperations;
import classifieds.yalla.features.messenger.shared.MessengerEventsDispatcher;
import classifieds.yalla.features.messenger.unread_counter.UnreadCounterOperations;
import classifieds.yalla.features.profile.UserStorage;

import di.Factory;
import di.Provider2;

/**
 * Builds a new SocketEngine on every get from ten dependencies. None is resolved until get runs,
 * so this factory can exist before any of its dependencies are available.
 */
public final class SocketEngineFactory implements Factory<SocketEngine> {
  private final Provider2<SocketClient> connectionProvider;

  private final Provider2<UserStorage> userStorageProvider;

  private final Provider2<UnreadCounterOperations> unreadCounterProvider;

  private final Provider2<MessengerEventsDispatcher> eventsDispatcherProvider;

  private final Provider2<SocketLifecycleBinder> sessionProvider;

  private final Provider2<UserEventsBridge> userHandlerProvider;

  private final Provider2<SendMessageOperations> sendMessageProvider;

  private final Provider2<EventBus> eventBusProvider;

  private final Provider2<CompositeFlagStateResolver> flagResolverProvider;

  private final Provider2<CoroutineDispatchers> scopeProvider;

  public SocketEngineFactory(Provider2<SocketClient> connectionProvider,
      Provider2<UserStorage> userStorageProvider,
      Provider2<UnreadCounterOperations> unreadCounterProvider,
      Provider2<MessengerEventsDispatcher> eventsDispatcherProvider,
      Provider2<SocketLifecycleBinder> sessionProvider,
      Provider2<UserEventsBridge> userHandlerProvider,
      Provider2<SendMessageOperations> sendMessageProvider, Provider2<EventBus> eventBusProvider,
      Provider2<CompositeFlagStateResolver> flagResolverProvider,
      Provider2<CoroutineDispatchers> scopeProvider) {
    this.connectionProvider = connectionProvider;
    this.userStorageProvider = userStorageProvider;
    this.unreadCounterProvider = unreadCounterProvider;
    this.eventsDispatcherProvider = eventsDispatcherProvider;
    this.sessionProvider = sessionProvider;
    this.userHandlerProvider = userHandlerProvider;
    this.sendMessageProvider = sendMessageProvider;
    this.eventBusProvider = eventBusProvider;
    this.flagResolverProvider = flagResolverProvider;
    this.scopeProvider = scopeProvider;
  }

  public static SocketEngineFactory create(Provider2<SocketClient> connectionProvider,
      Provider2<UserStorage> userStorageProvider,
      Provider2<UnreadCounterOperations> unreadCounterProvider,
      Provider2<MessengerEventsDispatcher> eventsDispatcherProvider,
      Provider2<SocketLifecycleBinder> sessionProvider,
      Provider2<UserEventsBridge> userHandlerProvider,
      Provider2<SendMessageOperations> sendMessageProvider, Provider2<EventBus> eventBusProvider,
      Provider2<CompositeFlagStateResolver> flagResolverProvider,
      Provider2<CoroutineDispatchers> scopeProvider) {
    return new SocketEngineFactory(connectionProvider, userStorageProvider, unreadCounterProvider, eventsDispatcherProvider, sessionProvider, userHandlerProvider, sendMessageProvider, eventBusProvider, flagResolverProvider, scopeProvider);
  }

  /**
   * Arguments are handed to SocketEngine by position. Every parameter type differs, so a
   * reordering fails to compile rather than silently swapping two dependencies.
   */
  public static SocketEngine newInstance(SocketClient connection, UserStorage userStorage,
      UnreadCounterOperations unreadCounterOperations,
      MessengerEventsDispatcher eventsDispatcher, SocketLifecycleBinder session,
      UserEventsBridge userHandler, SendMessageOperations sendMessageOperations,
      EventBus eventBus, CompositeFlagStateResolver flagResolver,
      CoroutineDispatchers scope) {
    return new SocketEngine(connection, userStorage, unreadCounterOperations, eventsDispatcher, session, userHandler, sendMessageOperations, eventBus, flagResolver, scope);
  }

  @Override
  public SocketEngine get() {
    // Each provider is called exactly once per get, left to right from the connection to the
    // dispatchers. Whether an instance is shared or fresh is decided by that provider, not here.
    return newInstance(connectionProvider.get(), userStorageProvider.get(), unreadCounterProvider.get(), eventsDispatcherProvider.get(), sessionProvider.get(), userHandlerProvider.get(), sendMessageProvider.get(), eventBusProvider.get(), flagResolverProvider.get(), scopeProvider.get());
  }
}
