/*
 * Assembles a SocketEngine for Dagger from ten injected dependencies: the socket client, user
 * storage, unread counter, events dispatcher, lifecycle binder, user-events bridge, send-message
 * operations, event bus, feature-flag resolver and coroutine dispatchers. The constructor and
 * create only store the providers. They are resolved inside get, which feeds the results straight
 * into newInstance and from there, in the same positions, into the SocketEngine constructor. The
 * factory keeps no other state and never caches an engine, so any reuse depends on how callers
 * scope it.
 */
package classifieds.yalla.features.messenger.data.socket;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.messenger.send_message.SendMessageOperations;
import classifieds.yalla.features.messenger.shared.MessengerEventsDispatcher;
import classifieds.yalla.features.messenger.unread_counter.UnreadCounterOperations;
import classifieds.yalla.features.profile.UserStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SocketEngineFactory implements Factory<SocketEngine> {
  /**
   * Each provider field is read only in get, and none is checked for null here.
   */
  private final Provider<SocketClient> connectionProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<UnreadCounterOperations> unreadCounterProvider;

  private final Provider<MessengerEventsDispatcher> eventsDispatcherProvider;

  /**
   * Supplies the SocketLifecycleBinder that reaches the engine as its session argument.
   */
  private final Provider<SocketLifecycleBinder> sessionProvider;

  private final Provider<UserEventsBridge> userHandlerProvider;

  private final Provider<SendMessageOperations> sendMessageProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<CompositeFlagStateResolver> flagResolverProvider;

  /**
   * Supplies CoroutineDispatchers, handed on as the scope argument.
   */
  private final Provider<CoroutineDispatchers> scopeProvider;

  public SocketEngineFactory(Provider<SocketClient> connectionProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<UnreadCounterOperations> unreadCounterProvider,
      Provider<MessengerEventsDispatcher> eventsDispatcherProvider,
      Provider<SocketLifecycleBinder> sessionProvider,
      Provider<UserEventsBridge> userHandlerProvider,
      Provider<SendMessageOperations> sendMessageProvider, Provider<EventBus> eventBusProvider,
      Provider<CompositeFlagStateResolver> flagResolverProvider,
      Provider<CoroutineDispatchers> scopeProvider) {
    // Only stores the providers; nothing is resolved until get.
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

  /**
   * Same as calling the constructor, with the ten providers in the constructor's order.
   */
  public static SocketEngineFactory create(Provider<SocketClient> connectionProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<UnreadCounterOperations> unreadCounterProvider,
      Provider<MessengerEventsDispatcher> eventsDispatcherProvider,
      Provider<SocketLifecycleBinder> sessionProvider,
      Provider<UserEventsBridge> userHandlerProvider,
      Provider<SendMessageOperations> sendMessageProvider, Provider<EventBus> eventBusProvider,
      Provider<CompositeFlagStateResolver> flagResolverProvider,
      Provider<CoroutineDispatchers> scopeProvider) {
    return new SocketEngineFactory(connectionProvider, userStorageProvider, unreadCounterProvider, eventsDispatcherProvider, sessionProvider, userHandlerProvider, sendMessageProvider, eventBusProvider, flagResolverProvider, scopeProvider);
  }

  /**
   * Builds an engine from already-resolved dependencies, bypassing the providers. Each parameter
   * is forwarded in the same position to the SocketEngine constructor.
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
    // Java evaluates the arguments left to right, so the providers are queried once each per call,
    // in field declaration order, before a fresh SocketEngine is returned.
    return newInstance(connectionProvider.get(), userStorageProvider.get(), unreadCounterProvider.get(), eventsDispatcherProvider.get(), sessionProvider.get(), userHandlerProvider.get(), sendMessageProvider.get(), eventBusProvider.get(), flagResolverProvider.get(), scopeProvider.get());
  }
}
