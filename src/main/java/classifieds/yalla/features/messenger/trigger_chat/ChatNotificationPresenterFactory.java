/*
 * Builds ChatNotificationPresenter objects for Dagger from seven providers: EventBus,
 * TabMenuRouter, ChatAndContactAnalytics, LocalizedResources, ResultHandler, ToggleState and
 * ChatsStateMachine. The constructor and create only store the providers. Each get call resolves
 * all seven in field order and passes them positionally to newInstance, the single presenter
 * constructor call site. Changing the presenter's constructor requires matching edits to the
 * fields, both parameter lists and get, in the same order.
 */
package classifieds.yalla.features.messenger.trigger_chat;

import results.ResultHandler;

import app.toggle.ToggleState;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.messenger.chats.ChatsStateMachine;
import classifieds.yalla.features.tracking.analytics.ChatAndContactAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.TabMenuRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatNotificationPresenterFactory implements Factory<ChatNotificationPresenter> {
  private final Provider<EventBus> eventBusProvider;

  /**
   * Supplies the TabMenuRouter passed second to the presenter.
   */
  private final Provider<TabMenuRouter> routerProvider;

  private final Provider<ChatAndContactAnalytics> analyticsProvider;

  private final Provider<LocalizedResources> storageProvider;

  /**
   * Supplies the ResultHandler passed fifth to the presenter.
   */
  private final Provider<ResultHandler> refreshIntervalProvider;

  /**
   * Supplies the ToggleState passed sixth to the presenter.
   */
  private final Provider<ToggleState> navigationProvider;

  /**
   * Supplies the ChatsStateMachine passed last to the presenter.
   */
  private final Provider<ChatsStateMachine> stateMachineProvider;

  public ChatNotificationPresenterFactory(Provider<EventBus> eventBusProvider,
      Provider<TabMenuRouter> routerProvider,
      Provider<ChatAndContactAnalytics> analyticsProvider,
      Provider<LocalizedResources> storageProvider,
      Provider<ResultHandler> refreshIntervalProvider, Provider<ToggleState> navigationProvider,
      Provider<ChatsStateMachine> stateMachineProvider) {
    this.eventBusProvider = eventBusProvider;
    this.routerProvider = routerProvider;
    this.analyticsProvider = analyticsProvider;
    this.storageProvider = storageProvider;
    this.refreshIntervalProvider = refreshIntervalProvider;
    this.navigationProvider = navigationProvider;
    this.stateMachineProvider = stateMachineProvider;
  }

  public static ChatNotificationPresenterFactory create(Provider<EventBus> eventBusProvider,
      Provider<TabMenuRouter> routerProvider,
      Provider<ChatAndContactAnalytics> analyticsProvider,
      Provider<LocalizedResources> storageProvider,
      Provider<ResultHandler> refreshIntervalProvider, Provider<ToggleState> navigationProvider,
      Provider<ChatsStateMachine> stateMachineProvider) {
    return new ChatNotificationPresenterFactory(eventBusProvider, routerProvider, analyticsProvider, storageProvider, refreshIntervalProvider, navigationProvider, stateMachineProvider);
  }

  /**
   * Builds a presenter from ready dependencies, without providers; get delegates here.
   */
  public static ChatNotificationPresenter newInstance(EventBus eventBus, TabMenuRouter router,
      ChatAndContactAnalytics analytics, LocalizedResources storage,
      ResultHandler refreshInterval, ToggleState navigation, ChatsStateMachine stateMachine) {
    return new ChatNotificationPresenter(eventBus, router, analytics, storage, refreshInterval, navigation, stateMachine);
  }

  @Override
  public ChatNotificationPresenter get() {
    // Every call builds a new presenter; sharing of dependencies depends on provider scoping
    // alone.
    return newInstance(eventBusProvider.get(), routerProvider.get(), analyticsProvider.get(), storageProvider.get(), refreshIntervalProvider.get(), navigationProvider.get(), stateMachineProvider.get());
  }
}
