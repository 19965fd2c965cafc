/*
 * Dagger factory for ChatsPresenter, which takes eleven collaborators: modal communication
 * operations, analytics, two routers, the unread-counter storage, an event bus, resource storage,
 * a result handler, a toggle state, a ChatsStateMachine and user storage. get() resolves the
 * eleven providers and forwards the instances to the static provideChatsPresenter, the only place
 * in this class where the ChatsPresenter constructor is called. The ChatsStateMachine comes from
 * its own provider, so each presenter gets whatever instance that provider returns.
 */
package classifieds.yalla.features.messenger.chats;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.messenger.unread_counter.ChatUnreadCounterStorage;
import classifieds.yalla.features.modals.ModalCommunicationOperations;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.tracking.analytics.ChatAndContactAnalytics;
import classifieds.yalla.translations.data.local.ResourceStorage;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.shared.navigation.TabMenuRouter;

import results.ResultHandler;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.toggle.ToggleState;

public final class ChatsPresenterFactory implements Factory<ChatsPresenter> {

    private final Provider<ModalCommunicationOperations> operationsProvider;
    private final Provider<ChatAndContactAnalytics> analyticsProvider;
    /**
     * routerProvider gives the AppRouter and tabRouterProvider gives the TabMenuRouter; since the
     * types differ, swapping them would not compile.
     */
    private final Provider<AppRouter> routerProvider;
    private final Provider<TabMenuRouter> tabRouterProvider;
    private final Provider<ChatUnreadCounterStorage> unreadCounterStorageProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<ResourceStorage> storageProvider;
    /**
     * Supplies the ResultHandler, passed eighth.
     */
    private final Provider<ResultHandler> helperProvider;
    /**
     * Supplies the ToggleState, passed ninth as the parameter named requestHelper.
     */
    private final Provider<ToggleState> requestHelperProvider;
    private final Provider<ChatsStateMachine> stateMachineProvider;
    private final Provider<UserStorage> userStorageProvider;

    /**
     * The constructor stores providers only; nothing is resolved until get(), so creating this
     * factory builds no dependency.
     */
    public ChatsPresenterFactory(Provider<ModalCommunicationOperations> operationsProvider, Provider<ChatAndContactAnalytics> analyticsProvider, Provider<AppRouter> routerProvider, Provider<TabMenuRouter> tabRouterProvider, Provider<ChatUnreadCounterStorage> unreadCounterStorageProvider, Provider<EventBus> eventBusProvider, Provider<ResourceStorage> storageProvider, Provider<ResultHandler> helperProvider, Provider<ToggleState> requestHelperProvider, Provider<ChatsStateMachine> stateMachineProvider, Provider<UserStorage> userStorageProvider) {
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

    public static ChatsPresenterFactory create(Provider<ModalCommunicationOperations> operationsProvider, Provider<ChatAndContactAnalytics> analyticsProvider, Provider<AppRouter> routerProvider, Provider<TabMenuRouter> tabRouterProvider, Provider<ChatUnreadCounterStorage> unreadCounterStorageProvider, Provider<EventBus> eventBusProvider, Provider<ResourceStorage> storageProvider, Provider<ResultHandler> helperProvider, Provider<ToggleState> requestHelperProvider, Provider<ChatsStateMachine> stateMachineProvider, Provider<UserStorage> userStorageProvider) {
        return new ChatsPresenterFactory(operationsProvider, analyticsProvider, routerProvider, tabRouterProvider, unreadCounterStorageProvider, eventBusProvider, storageProvider, helperProvider, requestHelperProvider, stateMachineProvider, userStorageProvider);
    }

    /**
     * Static entry for callers that already hold all eleven instances; it performs no null checks
     * and returns a new ChatsPresenter on every call.
     */
    public static ChatsPresenter provideChatsPresenter(ModalCommunicationOperations operations, ChatAndContactAnalytics analytics, AppRouter router, TabMenuRouter tabRouter, ChatUnreadCounterStorage unreadCounterStorage, EventBus eventBus, ResourceStorage storage, ResultHandler helper, ToggleState requestHelper, ChatsStateMachine stateMachine, UserStorage userStorage) {
        return new ChatsPresenter(operations, analytics, router, tabRouter, unreadCounterStorage, eventBus, storage, helper, requestHelper, stateMachine, userStorage);
    }

    @Override
    public ChatsPresenter get() {
        // Arguments are evaluated left to right, so the providers are asked in this order; one
        // that throws keeps the later ones from being queried.
        return provideChatsPresenter(operationsProvider.get(), analyticsProvider.get(), routerProvider.get(), tabRouterProvider.get(), unreadCounterStorageProvider.get(), eventBusProvider.get(), storageProvider.get(), helperProvider.get(), requestHelperProvider.get(), stateMachineProvider.get(), userStorageProvider.get());
    }
}
