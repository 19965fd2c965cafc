package classifieds.yalla.features.messenger.chats;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.messenger.delete_chats.DeleteChatsOperations;
import classifieds.yalla.features.tracking.analytics.ChatAndContactAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.shared.navigation.TabMenuRouter;

import qb.c_2;
import qb.f_2;

/**
 * Creates a fresh ChatsStateMachine per get(). ChatsPresenterFactory takes a provider of this
 * type, so whether presenters share one machine depends on how that provider is bound.
 */
public final class ChatsStateMachineFactory implements c_2<ChatsStateMachine> {

    private final f_2<TabMenuRouter> routerProvider;
    private final f_2<AppRouter> appRouterProvider;
    private final f_2<ChatAndContactAnalytics> analyticsProvider;
    private final f_2<ChatsOperations> operationsProvider;
    private final f_2<LocalizedResources> storageProvider;
    private final f_2<EventBus> eventBusProvider;
    private final f_2<DeleteChatsOperations> deleteOperationsProvider;

    public ChatsStateMachineFactory(f_2<TabMenuRouter> routerProvider, f_2<AppRouter> appRouterProvider, f_2<ChatAndContactAnalytics> analyticsProvider, f_2<ChatsOperations> operationsProvider, f_2<LocalizedResources> storageProvider, f_2<EventBus> eventBusProvider, f_2<DeleteChatsOperations> deleteOperationsProvider) {
        this.routerProvider = routerProvider;
        this.appRouterProvider = appRouterProvider;
        this.analyticsProvider = analyticsProvider;
        this.operationsProvider = operationsProvider;
        this.storageProvider = storageProvider;
        this.eventBusProvider = eventBusProvider;
        this.deleteOperationsProvider = deleteOperationsProvider;
    }

    public static ChatsStateMachineFactory create(f_2<TabMenuRouter> routerProvider, f_2<AppRouter> appRouterProvider, f_2<ChatAndContactAnalytics> analyticsProvider, f_2<ChatsOperations> operationsProvider, f_2<LocalizedResources> storageProvider, f_2<EventBus> eventBusProvider, f_2<DeleteChatsOperations> deleteOperationsProvider) {
        return new ChatsStateMachineFactory(routerProvider, appRouterProvider, analyticsProvider, operationsProvider, storageProvider, eventBusProvider, deleteOperationsProvider);
    }

    /**
     * The seven arguments go to the constructor in this order. TabMenuRouter comes before
     * AppRouter, matching the field order above.
     */
    public static ChatsStateMachine provideChatsStateMachine(TabMenuRouter router, AppRouter appRouter, ChatAndContactAnalytics analytics, ChatsOperations operations, LocalizedResources storage, EventBus eventBus, DeleteChatsOperations deleteOperations) {
        return new ChatsStateMachine(router, appRouter, analytics, operations, storage, eventBus, deleteOperations);
    }

    @Override
    public ChatsStateMachine get() {
        // All seven providers are read on every call, so each must be able to supply a value
        // before a state machine is requested.
        return provideChatsStateMachine(routerProvider.get(), appRouterProvider.get(), analyticsProvider.get(), operationsProvider.get(), storageProvider.get(), eventBusProvider.get(), deleteOperationsProvider.get());
    }
}
