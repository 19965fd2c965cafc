package classifieds.yalla.features.messenger.messages;

import result.ResultHandler;

import app.toggle.ToggleState;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.messenger.chats.ChatsOperations;
import classifieds.yalla.features.modals.ModalCommunicationOperations;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.features.profile.my.business.management.greeting_message.GreetingMessageAnalytics;
import classifieds.yalla.features.profile.my.business.management.greeting_message.GreetingMessageStorage;
import classifieds.yalla.features.tracking.analytics.ChatAndContactAnalytics;
import classifieds.yalla.features.tracking.domain.crashlytica.ScreenEventLogger;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import qb.c_2;
import qb.f_2;

/**
 * Supplies ChatPresenter from thirteen providers. Each get() builds a new presenter and asks every
 * provider again.
 */
public final class ChatPresenterFactory implements c_2<ChatPresenter> {

  private final f_2<ModalCommunicationOperations> modalOperationsProvider;
  private final f_2<AppRouter> routerProvider;
  /**
   * This field holds ToggleState, passed third to the presenter.
   */
  private final f_2<ToggleState> dialogProvider;
  private final f_2<GreetingMessageStorage> greetingStorageProvider;
  private final f_2<EventBus> eventBusProvider;
  private final f_2<ChatStateMachine> stateMachineProvider;
  /**
   * This field holds ResultHandler, passed seventh.
   */
  private final f_2<ResultHandler> navigationProvider;
  private final f_2<LocalizedResources> sharedStorageProvider;
  private final f_2<ChatsOperations> chatsProvider;
  /**
   * This field holds GreetingMessageAnalytics, passed tenth.
   */
  private final f_2<GreetingMessageAnalytics> greetingOperationsProvider;
  private final f_2<BusinessOperations> businessProvider;
  private final f_2<ChatAndContactAnalytics> analyticsProvider;
  private final f_2<ScreenEventLogger> crashlyticsLoggerProvider;

  /**
   * The constructor only stores providers. Nothing is resolved until get(), so a failing provider
   * surfaces there.
   */
  public ChatPresenterFactory(
      f_2<ModalCommunicationOperations> modalOperationsProvider,
      f_2<AppRouter> routerProvider,
      f_2<ToggleState> dialogProvider,
      f_2<GreetingMessageStorage> greetingStorageProvider,
      f_2<EventBus> eventBusProvider,
      f_2<ChatStateMachine> stateMachineProvider,
      f_2<ResultHandler> navigationProvider,
      f_2<LocalizedResources> sharedStorageProvider,
      f_2<ChatsOperations> chatsProvider,
      f_2<GreetingMessageAnalytics> greetingOperationsProvider,
      f_2<BusinessOperations> businessProvider,
      f_2<ChatAndContactAnalytics> analyticsProvider,
      f_2<ScreenEventLogger> crashlyticsLoggerProvider
  ) {
    this.modalOperationsProvider = modalOperationsProvider;
    this.routerProvider = routerProvider;
    this.dialogProvider = dialogProvider;
    this.greetingStorageProvider = greetingStorageProvider;
    this.eventBusProvider = eventBusProvider;
    this.stateMachineProvider = stateMachineProvider;
    this.navigationProvider = navigationProvider;
    this.sharedStorageProvider = sharedStorageProvider;
    this.chatsProvider = chatsProvider;
    this.greetingOperationsProvider = greetingOperationsProvider;
    this.businessProvider = businessProvider;
    this.analyticsProvider = analyticsProvider;
    this.crashlyticsLoggerProvider = crashlyticsLoggerProvider;
  }

  /**
   * Takes the same thirteen providers in the same order as the constructor. When a dependency is
   * added, the constructor, create, providePresenter and get must all change together.
   */
  public static ChatPresenterFactory create(
      f_2<ModalCommunicationOperations> modalOperationsProvider,
      f_2<AppRouter> routerProvider,
      f_2<ToggleState> dialogProvider,
      f_2<GreetingMessageStorage> greetingStorageProvider,
      f_2<EventBus> eventBusProvider,
      f_2<ChatStateMachine> stateMachineProvider,
      f_2<ResultHandler> navigationProvider,
      f_2<LocalizedResources> sharedStorageProvider,
      f_2<ChatsOperations> chatsProvider,
      f_2<GreetingMessageAnalytics> greetingOperationsProvider,
      f_2<BusinessOperations> businessProvider,
      f_2<ChatAndContactAnalytics> analyticsProvider,
      f_2<ScreenEventLogger> crashlyticsLoggerProvider
  ) {
    return new ChatPresenterFactory(modalOperationsProvider,routerProvider,dialogProvider, greetingStorageProvider, eventBusProvider, stateMachineProvider, navigationProvider, sharedStorageProvider, chatsProvider, greetingOperationsProvider, businessProvider, analyticsProvider, crashlyticsLoggerProvider);
  }

  /**
   * Arguments are passed by position, so this order must match the ChatPresenter constructor.
   * Field names such as dialogProvider and navigationProvider do not name their types, so check
   * each slot by type.
   */
  public static ChatPresenter providePresenter(
      ModalCommunicationOperations modalCommunicationOperations,
      AppRouter appRouter,
      ToggleState toggleState,
      GreetingMessageStorage greetingMessageStorage,
      EventBus eventBus,
      ChatStateMachine stateMachine,
      ResultHandler resultHandler,
      LocalizedResources sharedStorage,
      ChatsOperations chatsOperations,
      GreetingMessageAnalytics greetingOperations,
      BusinessOperations businessOperations,
      ChatAndContactAnalytics analytics,
      ScreenEventLogger screenEventLogger
  ) {
    return new ChatPresenter(
        modalCommunicationOperations,
        appRouter,
        toggleState,
        greetingMessageStorage,
        eventBus,
        stateMachine,
        resultHandler,
        sharedStorage,
        chatsOperations,
        greetingOperations,
        businessOperations,
        analytics,
        screenEventLogger);
  }

  @Override
  public ChatPresenter get() {
    // The thirteen get() calls run left to right before the presenter is constructed. If any of
    // them throws, no presenter is created.
    return providePresenter(modalOperationsProvider.get(), routerProvider.get(), dialogProvider.get(), greetingStorageProvider.get(), eventBusProvider.get(), stateMachineProvider.get(), navigationProvider.get(), sharedStorageProvider.get(), chatsProvider.get(), greetingOperationsProvider.get(), businessProvider.get(), analyticsProvider.get(), crashlyticsLoggerProvider.get());
  }
}
