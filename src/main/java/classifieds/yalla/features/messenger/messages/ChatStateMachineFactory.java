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
import classifieds.yalla.features.tracking.domain.crashlytica.ScreenEventLogger;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.shared.navigation.TabMenuRouter;

import dispatchers.CoroutineDispatchers;

import qb.c_2;
import qb.f_2;

/**
 * Supplies ChatStateMachine from twenty providers. Every get() builds a new machine, and this
 * class keeps no instance.
 */
public final class ChatStateMachineFactory implements c_2<ChatStateMachine> {

  private final f_2<ChatAndContactAnalytics> analyticsProvider;
  private final f_2<TemplateMessagesOperations> templateMessagesProvider;
  private final f_2<ChatsOperations> chatsProvider;
  private final f_2<MessagesOperations> messagesProvider;
  private final f_2<LocalizedResources> sharedStorageProvider;
  private final f_2<AppRouter> appRouterProvider;
  private final f_2<AdOperations> adOperationsProvider;
  private final f_2<TabMenuRouter> tabMenuRouterProvider;
  private final f_2<ChatImageUploadOperations> chatImageUploadProvider;
  /**
   * This field holds TypingInteractor, which is passed as the tenth constructor argument.
   */
  private final f_2<TypingInteractor> commonOperationsProvider;
  private final f_2<StatusOperations> statusOperationsProvider;
  private final f_2<BlockUserOperations> blockUserProvider;
  private final f_2<SendMessageOperations> sendMessageProvider;
  private final f_2<EventBus> eventBusProvider;
  private final f_2<CVSelectionOperations> cvSelectionProvider;
  private final f_2<DeepLinkOperations> deepLinkProvider;
  private final f_2<UrlStorage> urlStorageProvider;
  private final f_2<AnalyticsInternalOperations> analyticsInternalProvider;
  /**
   * This field holds CoroutineDispatchers, which feeds the coroutineDispatchers parameter,
   * nineteenth in order. Match it by type, not by field name.
   */
  private final f_2<CoroutineDispatchers> analyticsTrackerProvider;
  private final f_2<ScreenEventLogger> crashlyticsLoggerProvider;

  /**
   * The constructor only stores providers. Nothing is resolved until get(), so a provider that
   * fails does so at get() time, not here.
   */
  public ChatStateMachineFactory(
      f_2<ChatAndContactAnalytics> analyticsProvider,
      f_2<TemplateMessagesOperations> templateMessagesProvider,
      f_2<ChatsOperations> chatsProvider,
      f_2<MessagesOperations> messagesProvider,
      f_2<LocalizedResources> sharedStorageProvider,
      f_2<AppRouter> appRouterProvider,
      f_2<AdOperations> adOperationsProvider,
      f_2<TabMenuRouter> tabMenuRouterProvider,
      f_2<ChatImageUploadOperations> chatImageUploadProvider,
      f_2<TypingInteractor> commonOperationsProvider,
      f_2<StatusOperations> statusOperationsProvider,
      f_2<BlockUserOperations> blockUserProvider,
      f_2<SendMessageOperations> sendMessageProvider,
      f_2<EventBus> eventBusProvider,
      f_2<CVSelectionOperations> cvSelectionProvider,
      f_2<DeepLinkOperations> deepLinkProvider,
      f_2<UrlStorage> urlStorageProvider,
      f_2<AnalyticsInternalOperations> analyticsInternalProvider,
      f_2<CoroutineDispatchers> analyticsTrackerProvider,
      f_2<ScreenEventLogger> crashlyticsLoggerProvider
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
   * Takes the same twenty providers in the same order as the constructor. When a dependency is
   * added, the constructor, create, newChatStateMachine and get must all change together.
   */
  public static ChatStateMachineFactory create(
      f_2<ChatAndContactAnalytics> analyticsProvider,
      f_2<TemplateMessagesOperations> templateMessagesProvider,
      f_2<ChatsOperations> chatsProvider,
      f_2<MessagesOperations> messagesProvider,
      f_2<LocalizedResources> sharedStorageProvider,
      f_2<AppRouter> appRouterProvider,
      f_2<AdOperations> adOperationsProvider,
      f_2<TabMenuRouter> tabMenuRouterProvider,
      f_2<ChatImageUploadOperations> chatImageUploadProvider,
      f_2<TypingInteractor> commonOperationsProvider,
      f_2<StatusOperations> statusOperationsProvider,
      f_2<BlockUserOperations> blockUserProvider,
      f_2<SendMessageOperations> sendMessageProvider,
      f_2<EventBus> eventBusProvider,
      f_2<CVSelectionOperations> cvSelectionProvider,
      f_2<DeepLinkOperations> deepLinkProvider,
      f_2<UrlStorage> urlStorageProvider,
      f_2<AnalyticsInternalOperations> analyticsInternalProvider,
      f_2<CoroutineDispatchers> analyticsTrackerProvider,
      f_2<ScreenEventLogger> crashlyticsLoggerProvider
  ) {
    return new ChatStateMachineFactory(analyticsProvider, templateMessagesProvider, chatsProvider, messagesProvider, sharedStorageProvider, appRouterProvider, adOperationsProvider, tabMenuRouterProvider, chatImageUploadProvider, commonOperationsProvider, statusOperationsProvider, blockUserProvider, sendMessageProvider, eventBusProvider, cvSelectionProvider, deepLinkProvider, urlStorageProvider, analyticsInternalProvider, analyticsTrackerProvider, crashlyticsLoggerProvider);
  }

  /**
   * Arguments are passed by position, so this order must match the ChatStateMachine constructor
   * exactly. Field and parameter names do not always match their types, so check each slot by
   * type.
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
    // Each provider is asked once per call, left to right in parameter order. All twenty get()
    // calls finish before the machine is constructed, so an exception from any provider leaves no
    // partly built machine.
    return newChatStateMachine(analyticsProvider.get(), templateMessagesProvider.get(), chatsProvider.get(), messagesProvider.get(), sharedStorageProvider.get(), appRouterProvider.get(), adOperationsProvider.get(), tabMenuRouterProvider.get(), chatImageUploadProvider.get(), commonOperationsProvider.get(), statusOperationsProvider.get(), blockUserProvider.get(), sendMessageProvider.get(), eventBusProvider.get(), cvSelectionProvider.get(), deepLinkProvider.get(), urlStorageProvider.get(), analyticsInternalProvider.get(), analyticsTrackerProvider.get(), crashlyticsLoggerProvider.get());
  }
}
