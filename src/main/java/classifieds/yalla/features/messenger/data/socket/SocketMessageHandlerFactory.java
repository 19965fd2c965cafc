/*
 * Dagger factory that assembles a SocketMessageHandler from ten dependencies. These include an
 * application coroutine scope, the SocketFlows streams, the event bus, and the typing, status,
 * send-message, user, analytics, modal and feature-flag components. The providers are kept from
 * construction and resolved only inside get. The results then go through newInstance to the
 * SocketMessageHandler constructor in the same positional order. Nothing is cached, so each get
 * produces a new handler and one lookup on every provider.
 */
package classifieds.yalla.features.messenger.data.socket;

import app.messenger.typing.TypingInteractor;

import app.scope.AppCoroutineScope;

import classifieds.yalla.domain.use_case.SocketIssueAnalytics;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.messenger.send_message.SendMessageOperations;
import classifieds.yalla.features.messenger.statuses.StatusOperations;
import classifieds.yalla.features.modals.ModalCommunicationOperations;
import classifieds.yalla.features.profile.UserStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SocketMessageHandlerFactory implements Factory<SocketMessageHandler> {
  /**
   * Supplies the AppCoroutineScope passed as handlerScope.
   */
  private final Provider<AppCoroutineScope> handlerScopeProvider;

  /**
   * Supplies the SocketFlows interface, so the handler receives the stream accessors through that
   * interface type.
   */
  private final Provider<SocketFlows> sharedFlowsProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Supplies the TypingInteractor, forwarded as the socketClient argument.
   */
  private final Provider<TypingInteractor> socketClientProvider;

  private final Provider<StatusOperations> statusProvider;

  private final Provider<SendMessageOperations> sendMessageProvider;

  private final Provider<UserStorage> userStorageProvider;

  /**
   * Supplies SocketIssueAnalytics, forwarded as the useCase argument.
   */
  private final Provider<SocketIssueAnalytics> useCaseProvider;

  /**
   * Supplies ModalCommunicationOperations, forwarded as the modal argument.
   */
  private final Provider<ModalCommunicationOperations> modalProvider;

  private final Provider<CompositeFlagStateResolver> flagResolverProvider;

  /**
   * Only stores the providers; none is resolved or checked here.
   */
  public SocketMessageHandlerFactory(Provider<AppCoroutineScope> handlerScopeProvider,
      Provider<SocketFlows> sharedFlowsProvider, Provider<EventBus> eventBusProvider,
      Provider<TypingInteractor> socketClientProvider,
      Provider<StatusOperations> statusProvider,
      Provider<SendMessageOperations> sendMessageProvider,
      Provider<UserStorage> userStorageProvider, Provider<SocketIssueAnalytics> useCaseProvider,
      Provider<ModalCommunicationOperations> modalProvider,
      Provider<CompositeFlagStateResolver> flagResolverProvider) {
    this.handlerScopeProvider = handlerScopeProvider;
    this.sharedFlowsProvider = sharedFlowsProvider;
    this.eventBusProvider = eventBusProvider;
    this.socketClientProvider = socketClientProvider;
    this.statusProvider = statusProvider;
    this.sendMessageProvider = sendMessageProvider;
    this.userStorageProvider = userStorageProvider;
    this.useCaseProvider = useCaseProvider;
    this.modalProvider = modalProvider;
    this.flagResolverProvider = flagResolverProvider;
  }

  public static SocketMessageHandlerFactory create(
      Provider<AppCoroutineScope> handlerScopeProvider,
      Provider<SocketFlows> sharedFlowsProvider, Provider<EventBus> eventBusProvider,
      Provider<TypingInteractor> socketClientProvider,
      Provider<StatusOperations> statusProvider,
      Provider<SendMessageOperations> sendMessageProvider,
      Provider<UserStorage> userStorageProvider, Provider<SocketIssueAnalytics> useCaseProvider,
      Provider<ModalCommunicationOperations> modalProvider,
      Provider<CompositeFlagStateResolver> flagResolverProvider) {
    return new SocketMessageHandlerFactory(handlerScopeProvider, sharedFlowsProvider, eventBusProvider, socketClientProvider, statusProvider, sendMessageProvider, userStorageProvider, useCaseProvider, modalProvider, flagResolverProvider);
  }

  /**
   * Builds a handler from already-resolved objects without touching any provider. Each parameter
   * goes to the SocketMessageHandler constructor in the same position.
   */
  public static SocketMessageHandler newInstance(AppCoroutineScope handlerScope,
      SocketFlows sharedFlows, EventBus eventBus, TypingInteractor socketClient,
      StatusOperations status, SendMessageOperations sendMessage, UserStorage userStorage,
      SocketIssueAnalytics useCase, ModalCommunicationOperations modal,
      CompositeFlagStateResolver flagResolver) {
    return new SocketMessageHandler(handlerScope, sharedFlows, eventBus, socketClient, status, sendMessage, userStorage, useCase, modal, flagResolver);
  }

  @Override
  public SocketMessageHandler get() {
    // Provider calls run left to right in field order. An exception from any lookup propagates out
    // of get before a handler is built.
    return newInstance(handlerScopeProvider.get(), sharedFlowsProvider.get(), eventBusProvider.get(), socketClientProvider.get(), statusProvider.get(), sendMessageProvider.get(), userStorageProvider.get(), useCaseProvider.get(), modalProvider.get(), flagResolverProvider.get());
  }
}
