/*
 * Dagger factory for ChatsStateMachine, which depends on the tab and app routers, analytics,
 * ChatsOperations, localized resources, an event bus and DeleteChatsOperations. get() resolves
 * these seven providers on each call and forwards them to provideChatsStateMachine, which calls
 * the constructor. With ChatsPresenterFactory it forms a chain: the presenter receives a
 * ChatsStateMachine, and the state machine receives a ChatsOperations, each obtained through a
 * provider.
 */
package classifieds.yalla.features.messenger.chats;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.messenger.delete_chats.DeleteChatsOperations;
import classifieds.yalla.features.tracking.analytics.ChatAndContactAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.shared.navigation.TabMenuRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatsStateMachineFactory implements Factory<ChatsStateMachine> {

    /**
     * routerProvider supplies the TabMenuRouter, passed first, while appRouterProvider supplies
     * the AppRouter, passed second.
     */
    private final Provider<TabMenuRouter> routerProvider;
    private final Provider<AppRouter> appRouterProvider;
    private final Provider<ChatAndContactAnalytics> analyticsProvider;
    private final Provider<ChatsOperations> operationsProvider;
    /**
     * Supplies the LocalizedResources, passed fifth.
     */
    private final Provider<LocalizedResources> storageProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<DeleteChatsOperations> deleteOperationsProvider;

    public ChatsStateMachineFactory(Provider<TabMenuRouter> routerProvider, Provider<AppRouter> appRouterProvider, Provider<ChatAndContactAnalytics> analyticsProvider, Provider<ChatsOperations> operationsProvider, Provider<LocalizedResources> storageProvider, Provider<EventBus> eventBusProvider, Provider<DeleteChatsOperations> deleteOperationsProvider) {
        this.routerProvider = routerProvider;
        this.appRouterProvider = appRouterProvider;
        this.analyticsProvider = analyticsProvider;
        this.operationsProvider = operationsProvider;
        this.storageProvider = storageProvider;
        this.eventBusProvider = eventBusProvider;
        this.deleteOperationsProvider = deleteOperationsProvider;
    }

    public static ChatsStateMachineFactory create(Provider<TabMenuRouter> routerProvider, Provider<AppRouter> appRouterProvider, Provider<ChatAndContactAnalytics> analyticsProvider, Provider<ChatsOperations> operationsProvider, Provider<LocalizedResources> storageProvider, Provider<EventBus> eventBusProvider, Provider<DeleteChatsOperations> deleteOperationsProvider) {
        return new ChatsStateMachineFactory(routerProvider, appRouterProvider, analyticsProvider, operationsProvider, storageProvider, eventBusProvider, deleteOperationsProvider);
    }

    /**
     * Builds a new ChatsStateMachine from resolved instances without checking them for null;
     * positional order must match the ChatsStateMachine constructor.
     */
    public static ChatsStateMachine provideChatsStateMachine(TabMenuRouter router, AppRouter appRouter, ChatAndContactAnalytics analytics, ChatsOperations operations, LocalizedResources storage, EventBus eventBus, DeleteChatsOperations deleteOperations) {
        return new ChatsStateMachine(router, appRouter, analytics, operations, storage, eventBus, deleteOperations);
    }

    @Override
    public ChatsStateMachine get() {
        // Each provider is queried once per call in argument order; a failure in any of them means
        // no state machine is built.
        return provideChatsStateMachine(routerProvider.get(), appRouterProvider.get(), analyticsProvider.get(), operationsProvider.get(), storageProvider.get(), eventBusProvider.get(), deleteOperationsProvider.get());
    }
}
