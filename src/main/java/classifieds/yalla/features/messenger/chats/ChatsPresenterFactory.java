package classifieds.yalla.features.messenger.chats;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.messenger.unread_counter.ChatUnreadCounterStorage;
import classifieds.yalla.features.modals.ModalCommunicationOperations;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.tracking.analytics.ChatAndContactAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.shared.navigation.TabMenuRouter;

import A7.ResultHandler;
import qb.c_2;
import qb.f_2;
import app.toggle.ToggleState;

/**
 * Builds a new ChatsPresenter on each get() from eleven dependencies. The ChatsStateMachine
 * arrives through its own provider, so whether presenters share one depends on how that provider
 * is bound.
 */
public final class ChatsPresenterFactory implements c_2<ChatsPresenter> {

    private final f_2<ModalCommunicationOperations> operationsProvider;
    private final f_2<ChatAndContactAnalytics> analyticsProvider;
    private final f_2<AppRouter> routerProvider;
    private final f_2<TabMenuRouter> tabRouterProvider;
    private final f_2<ChatUnreadCounterStorage> unreadCounterStorageProvider;
    private final f_2<EventBus> eventBusProvider;
    private final f_2<LocalizedResources> storageProvider;
    private final f_2<ResultHandler> helperProvider;
    private final f_2<ToggleState> requestHelperProvider;
    private final f_2<ChatsStateMachine> stateMachineProvider;
    private final f_2<UserStorage> userStorageProvider;

    /**
     * Field names do not follow their types. requestHelperProvider holds ToggleState,
     * helperProvider holds ResultHandler, and operationsProvider holds
     * ModalCommunicationOperations. Rely on the types when rewiring.
     */
    public ChatsPresenterFactory(f_2<ModalCommunicationOperations> operationsProvider, f_2<ChatAndContactAnalytics> analyticsProvider, f_2<AppRouter> routerProvider, f_2<TabMenuRouter> tabRouterProvider, f_2<ChatUnreadCounterStorage> unreadCounterStorageProvider, f_2<EventBus> eventBusProvider, f_2<LocalizedResources> storageProvider, f_2<ResultHandler> helperProvider, f_2<ToggleState> requestHelperProvider, f_2<ChatsStateMachine> stateMachineProvider, f_2<UserStorage> userStorageProvider) {
        this.operationsProvider = operationsProvider;
        this.analyticsProvider = analyticsProvider;
        this.routerProvider = routerProvider;
        this.tabRouterProvider = tabRouterProvider;
        this.unreadCounterStorageProvider = unreadCounterStorageProvider;
        this.eventBusProvider = eventBusProvider;
        this.storageProvider = storageProvider;
        this.helperProvider = helperProvider;
        this.requestHelperProvider = requestHelperProvider;
        this.stateMachineProvider = stateMachineProvider;
        this.userStorageProvider = userStorageProvider;
    }

    public static ChatsPresenterFactory create(f_2<ModalCommunicationOperations> operationsProvider, f_2<ChatAndContactAnalytics> analyticsProvider, f_2<AppRouter> routerProvider, f_2<TabMenuRouter> tabRouterProvider, f_2<ChatUnreadCounterStorage> unreadCounterStorageProvider, f_2<EventBus> eventBusProvider, f_2<LocalizedResources> storageProvider, f_2<ResultHandler> helperProvider, f_2<ToggleState> requestHelperProvider, f_2<ChatsStateMachine> stateMachineProvider, f_2<UserStorage> userStorageProvider) {
        return new ChatsPresenterFactory(operationsProvider, analyticsProvider, routerProvider, tabRouterProvider, unreadCounterStorageProvider, eventBusProvider, storageProvider, helperProvider, requestHelperProvider, stateMachineProvider, userStorageProvider);
    }

    /**
     * Arguments are forwarded in constructor order. ChatsPresenter receives both routers, with
     * AppRouter before TabMenuRouter here, unlike ChatsStateMachineFactory.
     */
    public static ChatsPresenter provideChatsPresenter(ModalCommunicationOperations operations, ChatAndContactAnalytics analytics, AppRouter router, TabMenuRouter tabRouter, ChatUnreadCounterStorage unreadCounterStorage, EventBus eventBus, LocalizedResources storage, ResultHandler helper, ToggleState requestHelper, ChatsStateMachine stateMachine, UserStorage userStorage) {
        return new ChatsPresenter(operations, analytics, router, tabRouter, unreadCounterStorage, eventBus, storage, helper, requestHelper, stateMachine, userStorage);
    }

    @Override
    public ChatsPresenter get() {
        // Each call reads every provider once, in the same order as the parameters.
        return provideChatsPresenter(operationsProvider.get(), analyticsProvider.get(), routerProvider.get(), tabRouterProvider.get(), unreadCounterStorageProvider.get(), eventBusProvider.get(), storageProvider.get(), helperProvider.get(), requestHelperProvider.get(), stateMachineProvider.get(), userStorageProvider.get());
    }
}
