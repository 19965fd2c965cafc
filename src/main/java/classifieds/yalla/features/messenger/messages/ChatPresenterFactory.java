/*
 * Produces ChatPresenter objects for Dagger from thirteen dependency providers. The constructor
 * and create only store the providers. get resolves each provider and hands the results to
 * providePresenter, which calls the ChatPresenter constructor with them in the same fixed order.
 * providePresenter is public and static, so code holding ready dependencies can build a presenter
 * without providers. Every parameter is positional, so adding or reordering a dependency means
 * changing the fields, the constructor, create, providePresenter and get together.
 */
package classifieds.yalla.features.messenger.messages;

import results.ResultHandler;

import app.toggle.ToggleState;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.messenger.chats.ChatsOperations;
import classifieds.yalla.features.modals.ModalCommunicationOperations;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.features.profile.my.business.management.greeting_message.GreetingMessageAnalytics;
import classifieds.yalla.features.profile.my.business.management.greeting_message.GreetingMessageStorage;
import classifieds.yalla.features.tracking.analytics.ChatAndContactAnalytics;
import classifieds.yalla.features.tracking.domain.crashlytics.ScreenEventLogger;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatPresenterFactory implements Factory<ChatPresenter> {

  private final Provider<ModalCommunicationOperations> modalOperationsProvider;
  private final Provider<AppRouter> routerProvider;
  /**
   * Supplies the ToggleState that the presenter receives as its third argument.
   */
  private final Provider<ToggleState> dialogProvider;
  private final Provider<GreetingMessageStorage> greetingStorageProvider;
  private final Provider<EventBus> eventBusProvider;
  /**
   * Supplies the ChatStateMachine. Each get call asks this provider again, so whether presenters
   * share a state machine depends on how it is bound.
   */
  private final Provider<ChatStateMachine> stateMachineProvider;
  /**
   * Supplies the ResultHandler, which is passed seventh.
   */
  private final Provider<ResultHandler> navigationProvider;
  /**
   * Supplies LocalizedResources, which the presenter receives as its sharedStorage parameter.
   */
  private final Provider<LocalizedResources> sharedStorageProvider;
  private final Provider<ChatsOperations> chatsProvider;
  /**
   * Supplies GreetingMessageAnalytics, which the presenter receives as its greetingOperations
   * parameter.
   */
  private final Provider<GreetingMessageAnalytics> greetingOperationsProvider;
  private final Provider<BusinessOperations> businessProvider;
  private final Provider<ChatAndContactAnalytics> analyticsProvider;
  /**
   * Supplies the ScreenEventLogger, which is passed last to the presenter.
   */
  private final Provider<ScreenEventLogger> crashlyticsLoggerProvider;

  public ChatPresenterFactory(
      Provider<ModalCommunicationOperations> modalOperationsProvider,
      Provider<AppRouter> routerProvider,
      Provider<ToggleState> dialogProvider,
      Provider<GreetingMessageStorage> greetingStorageProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ChatStateMachine> stateMachineProvider,
      Provider<ResultHandler> navigationProvider,
      Provider<LocalizedResources> sharedStorageProvider,
      Provider<ChatsOperations> chatsProvider,
      Provider<GreetingMessageAnalytics> greetingOperationsProvider,
      Provider<BusinessOperations> businessProvider,
      Provider<ChatAndContactAnalytics> analyticsProvider,
      Provider<ScreenEventLogger> crashlyticsLoggerProvider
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
   * Does the same as calling the constructor and returns a separate factory on every call; nothing
   * is shared between factories.
   */
  public static ChatPresenterFactory create(
      Provider<ModalCommunicationOperations> modalOperationsProvider,
      Provider<AppRouter> routerProvider,
      Provider<ToggleState> dialogProvider,
      Provider<GreetingMessageStorage> greetingStorageProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ChatStateMachine> stateMachineProvider,
      Provider<ResultHandler> navigationProvider,
      Provider<LocalizedResources> sharedStorageProvider,
      Provider<ChatsOperations> chatsProvider,
      Provider<GreetingMessageAnalytics> greetingOperationsProvider,
      Provider<BusinessOperations> businessProvider,
      Provider<ChatAndContactAnalytics> analyticsProvider,
      Provider<ScreenEventLogger> crashlyticsLoggerProvider
  ) {
    // Arguments are passed in declaration order, so their positions must line up with the
    // constructor's parameters.
    return new ChatPresenterFactory(modalOperationsProvider,routerProvider,dialogProvider, greetingStorageProvider, eventBusProvider, stateMachineProvider, navigationProvider, sharedStorageProvider, chatsProvider, greetingOperationsProvider, businessProvider, analyticsProvider, crashlyticsLoggerProvider);
  }

  /**
   * Performs no checks of its own, so a null argument is passed straight into the ChatPresenter
   * constructor.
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
    // Providers are resolved left to right in parameter order. A provider that throws aborts the
    // call before later providers are asked. This order must match the parameter list of
    // providePresenter.
    return providePresenter(modalOperationsProvider.get(), routerProvider.get(), dialogProvider.get(), greetingStorageProvider.get(), eventBusProvider.get(), stateMachineProvider.get(), navigationProvider.get(), sharedStorageProvider.get(), chatsProvider.get(), greetingOperationsProvider.get(), businessProvider.get(), analyticsProvider.get(), crashlyticsLoggerProvider.get());
  }
}
