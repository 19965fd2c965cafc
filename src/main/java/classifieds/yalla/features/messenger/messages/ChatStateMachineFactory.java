/*
 * Builds ChatStateMachine instances for Dagger from twenty providers covering analytics,
 * messaging, uploads, routing, deep links and coroutine dispatchers. Construction has three steps:
 * the constructor or create stores the providers, get resolves every one of them, and
 * newChatStateMachine passes the resolved objects positionally into the ChatStateMachine
 * constructor. The static newChatStateMachine also lets code that already holds the dependencies
 * build a machine directly. All four parameter lists share one order, so a dependency that is
 * added or moved must be changed in each of them and in the fields.
 */
package classifieds.yalla.features.messenger.messages;

import app.messenger.typing.TypingInteractor;

import classifieds.yalla.data.api.UrlStorage;
import classifieds.yalla.data.repository.AnalyticsInternalOperations;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.ad.AdOperations;
import classifieds.yalla.features.cv.selection.data.CVSelectionOperations;
import classifieds.yalla.features.messenger.block_user.BlockUserOperations;
import classifieds.yalla.features.messenger.chats.ChatsOperations;
import classifieds.yalla.features.messenger.send_message.SendMessageOperations;
import classifieds.yalla.features.messenger.statuses.StatusOperations;
import classifieds.yalla.features.messenger.template_messages.data.TemplateMessagesOperations;
import classifieds.yalla.features.messenger.upload_image_message.ChatImageUploadOperations;
import classifieds.yalla.features.splash.link.deeplink.DeepLinkOperations;
import classifieds.yalla.features.tracking.analytics.ChatAndContactAnalytics;
import classifieds.yalla.features.tracking.domain.crashlytics.ScreenEventLogger;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.shared.navigation.TabMenuRouter;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatStateMachineFactory implements Factory<ChatStateMachine> {

  private final Provider<ChatAndContactAnalytics> analyticsProvider;
  private final Provider<TemplateMessagesOperations> templateMessagesProvider;
  private final Provider<ChatsOperations> chatsProvider;
  /**
   * Supplies MessagesOperations, the fourth argument. MessagesOperationsFactory in this package
   * can build this type.
   */
  private final Provider<MessagesOperations> messagesProvider;
  /**
   * Supplies LocalizedResources, which the machine receives as its sharedStorage parameter.
   */
  private final Provider<LocalizedResources> sharedStorageProvider;
  /**
   * Two routers are supplied: AppRouter sixth and TabMenuRouter eighth. Each is resolved
   * separately on every get.
   */
  private final Provider<AppRouter> appRouterProvider;
  private final Provider<AdOperations> adOperationsProvider;
  private final Provider<TabMenuRouter> tabMenuRouterProvider;
  private final Provider<ChatImageUploadOperations> chatImageUploadProvider;
  /**
   * Supplies the TypingInteractor, the tenth constructor argument, which newChatStateMachine names
   * typingInteractor.
   */
  private final Provider<TypingInteractor> commonOperationsProvider;
  private final Provider<StatusOperations> statusOperationsProvider;
  private final Provider<BlockUserOperations> blockUserProvider;
  private final Provider<SendMessageOperations> sendMessageProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<CVSelectionOperations> cvSelectionProvider;
  private final Provider<DeepLinkOperations> deepLinkProvider;
  private final Provider<UrlStorage> urlStorageProvider;
  private final Provider<AnalyticsInternalOperations> analyticsInternalProvider;
  /**
   * Supplies the CoroutineDispatchers, passed nineteenth, which newChatStateMachine takes as
   * coroutineDispatchers.
   */
  private final Provider<CoroutineDispatchers> analyticsTrackerProvider;
  /**
   * Supplies the ScreenEventLogger, the twentieth and last argument.
   */
  private final Provider<ScreenEventLogger> crashlyticsLoggerProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get runs. No
   * argument is null-checked, so a null provider only fails with a NullPointerException once get
   * calls it.
   */
  public ChatStateMachineFactory(
      Provider<ChatAndContactAnalytics> analyticsProvider,
      Provider<TemplateMessagesOperations> templateMessagesProvider,
      Provider<ChatsOperations> chatsProvider,
      Provider<MessagesOperations> messagesProvider,
      Provider<LocalizedResources> sharedStorageProvider,
      Provider<AppRouter> appRouterProvider,
      Provider<AdOperations> adOperationsProvider,
      Provider<TabMenuRouter> tabMenuRouterProvider,
      Provider<ChatImageUploadOperations> chatImageUploadProvider,
      Provider<TypingInteractor> commonOperationsProvider,
      Provider<StatusOperations> statusOperationsProvider,
      Provider<BlockUserOperations> blockUserProvider,
      Provider<SendMessageOperations> sendMessageProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CVSelectionOperations> cvSelectionProvider,
      Provider<DeepLinkOperations> deepLinkProvider,
      Provider<UrlStorage> urlStorageProvider,
      Provider<AnalyticsInternalOperations> analyticsInternalProvider,
      Provider<CoroutineDispatchers> analyticsTrackerProvider,
      Provider<ScreenEventLogger> crashlyticsLoggerProvider
  ) {
    this.analyticsProvider = analyticsProvider;
    this.templateMessagesProvider = templateMessagesProvider;
    this.chatsProvider = chatsProvider;
    this.messagesProvider = messagesProvider;
    this.sharedStorageProvider = sharedStorageProvider;
    this.appRouterProvider = appRouterProvider;
    this.adOperationsProvider = adOperationsProvider;
    this.tabMenuRouterProvider = tabMenuRouterProvider;
    this.chatImageUploadProvider = chatImageUploadProvider;
    this.commonOperationsProvider = commonOperationsProvider;
    this.statusOperationsProvider = statusOperationsProvider;
    this.blockUserProvider = blockUserProvider;
    this.sendMessageProvider = sendMessageProvider;
    this.eventBusProvider = eventBusProvider;
    this.cvSelectionProvider = cvSelectionProvider;
    this.deepLinkProvider = deepLinkProvider;
    this.urlStorageProvider = urlStorageProvider;
    this.analyticsInternalProvider = analyticsInternalProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.crashlyticsLoggerProvider = crashlyticsLoggerProvider;
  }

  /**
   * Only forwards to the constructor, so each call yields a separate factory with its own provider
   * references.
   */
  public static ChatStateMachineFactory create(
      Provider<ChatAndContactAnalytics> analyticsProvider,
      Provider<TemplateMessagesOperations> templateMessagesProvider,
      Provider<ChatsOperations> chatsProvider,
      Provider<MessagesOperations> messagesProvider,
      Provider<LocalizedResources> sharedStorageProvider,
      Provider<AppRouter> appRouterProvider,
      Provider<AdOperations> adOperationsProvider,
      Provider<TabMenuRouter> tabMenuRouterProvider,
      Provider<ChatImageUploadOperations> chatImageUploadProvider,
      Provider<TypingInteractor> commonOperationsProvider,
      Provider<StatusOperations> statusOperationsProvider,
      Provider<BlockUserOperations> blockUserProvider,
      Provider<SendMessageOperations> sendMessageProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CVSelectionOperations> cvSelectionProvider,
      Provider<DeepLinkOperations> deepLinkProvider,
      Provider<UrlStorage> urlStorageProvider,
      Provider<AnalyticsInternalOperations> analyticsInternalProvider,
      Provider<CoroutineDispatchers> analyticsTrackerProvider,
      Provider<ScreenEventLogger> crashlyticsLoggerProvider
  ) {
    return new ChatStateMachineFactory(analyticsProvider, templateMessagesProvider, chatsProvider, messagesProvider, sharedStorageProvider, appRouterProvider, adOperationsProvider, tabMenuRouterProvider, chatImageUploadProvider, commonOperationsProvider, statusOperationsProvider, blockUserProvider, sendMessageProvider, eventBusProvider, cvSelectionProvider, deepLinkProvider, urlStorageProvider, analyticsInternalProvider, analyticsTrackerProvider, crashlyticsLoggerProvider);
  }

  /**
   * Forwards each argument unchanged and in the same position to the ChatStateMachine constructor.
   * It adds no null checks or defaults of its own.
   */
  public static ChatStateMachine newChatStateMachine(
      ChatAndContactAnalytics analytics,
      TemplateMessagesOperations templateMessagesOperations,
      ChatsOperations chatsOperations,
      MessagesOperations messagesOperations,
      LocalizedResources sharedStorage,
      AppRouter appRouter,
      AdOperations adOperations,
      TabMenuRouter tabMenuRouter,
      ChatImageUploadOperations chatImageUploadOperations,
      TypingInteractor typingInteractor,
      StatusOperations statusOperations,
      BlockUserOperations blockUserOperations,
      SendMessageOperations sendMessageOperations,
      EventBus eventBus,
      CVSelectionOperations cvSelectionOperations,
      DeepLinkOperations deepLinkOperations,
      UrlStorage urlStorage,
      AnalyticsInternalOperations analyticsInternalOperations,
      CoroutineDispatchers coroutineDispatchers,
      ScreenEventLogger screenEventLogger
  ) {
    return new ChatStateMachine(analytics,templateMessagesOperations,chatsOperations,messagesOperations,sharedStorage,appRouter,adOperations,tabMenuRouter,chatImageUploadOperations,typingInteractor,statusOperations,blockUserOperations,sendMessageOperations,eventBus,cvSelectionOperations,deepLinkOperations,urlStorage,analyticsInternalOperations,coroutineDispatchers,screenEventLogger);
  }

  @Override
  public ChatStateMachine get() {
    // Calls all twenty providers left to right before the machine is constructed. An exception
    // from any provider stops the call after the earlier providers in the list have already been
    // asked. Each call yields a new ChatStateMachine. Whether its dependencies are shared with
    // earlier machines depends on each provider's binding.
    return newChatStateMachine(analyticsProvider.get(), templateMessagesProvider.get(), chatsProvider.get(), messagesProvider.get(), sharedStorageProvider.get(), appRouterProvider.get(), adOperationsProvider.get(), tabMenuRouterProvider.get(), chatImageUploadProvider.get(), commonOperationsProvider.get(), statusOperationsProvider.get(), blockUserProvider.get(), sendMessageProvider.get(), eventBusProvider.get(), cvSelectionProvider.get(), deepLinkProvider.get(), urlStorageProvider.get(), analyticsInternalProvider.get(), analyticsTrackerProvider.get(), crashlyticsLoggerProvider.get());
  }
}
