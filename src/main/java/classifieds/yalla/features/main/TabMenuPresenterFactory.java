/*
 * Hands out TabMenuPresenter instances through Dagger's Factory contract. The constructor or
 * create stores 35 providers, and each get() asks every provider for a value, casts it and passes
 * the results through createPresenter to the presenter constructor. Nothing is cached here, so two
 * get() calls give two presenters and two rounds of provider lookups. All providers share one raw
 * type, so argument order in the constructor and in create is the only thing that ties a provider
 * to its parameter. A misplaced provider compiles and then fails with ClassCastException inside
 * get().
 */
package classifieds.yalla.features.main;

import classifieds.yalla.app.RunOnUIThreadInteractor;
import classifieds.yalla.app.AdjustLinkInteractor;
import classifieds.yalla.domain.use_case.DeepLinkIssueAnalytics;
import classifieds.yalla.efficiency.data.storage.EfficiencyProfileStorage;
import classifieds.yalla.efficiency.data.storage.IntHolder;
import classifieds.yalla.efficiency.domain.use_case.EfficiencyGetEfficiencyRecommendationCategoriesUseCase;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.experiments.delegate.ExperimentsDelegate;
import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.ad.AdOperations;
import classifieds.yalla.features.cart.CartAnalytics;
import classifieds.yalla.features.cart.data.CartOperations;
import classifieds.yalla.features.cart.storage.CartStorage;
import classifieds.yalla.features.freedom.FreedomNavigationHandler;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.messenger.chats.ChatsOperations;
import classifieds.yalla.features.messenger.data.socket.SocketEngine;
import classifieds.yalla.features.messenger.unread_counter.ChatUnreadCounterStorage;
import classifieds.yalla.features.notification.fcm.FCMStorage;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.features.profile.my.business.BusinessProfileTracker;
import classifieds.yalla.features.profile.my.business.management.greeting_message.GreetingMessageStorage;
import classifieds.yalla.features.splash.link.deeplink.DeepLinkOperations;
import classifieds.yalla.features.subscriptions.searches.SubscriptionsUnreadCounterStorage;
import classifieds.yalla.features.tracking.analytics.AdAnalytics;
import classifieds.yalla.profile_presentation.analytics.ProfileAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.shared.navigation.TabMenuRouter;
import classifieds.yalla.wallet.analytics.WalletAnalytics;
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletCurrentBalanceUseCase;

/**
 * Builds a new TabMenuPresenter on every get() from 35 providers. The field names often don't
 * match what they supply, so go by the casts in get(). For example, sharedBannerProvider yields
 * results.ResultHandler, sharedStorageProvider yields LocalizedResources, efficiencyStorageProvider yields
 * IntHolder, and flagDelegateProvider yields the dispatchers.CoroutineDispatchers that the presenter receives as
 * coroutineDispatchers.
 */
public final class TabMenuPresenterFactory implements dagger.internal.Factory {
    /**
     * Position 1 of 35 in the constructor and create; its value is cast to AdjustLinkInteractor
     * and reaches the presenter as uriResolver.
     */
    private final dagger.internal.Provider appProvider;
    /**
     * Position 2; cast to DeepLinkOperations.
     */
    private final dagger.internal.Provider deepLinkOperationsProvider;
    /**
     * Position 3; cast to EventBus.
     */
    private final dagger.internal.Provider eventBusProvider;
    /**
     * Position 4; cast to AdOperations.
     */
    private final dagger.internal.Provider adOperationsProvider;
    /**
     * Position 5; cast to UserStorage.
     */
    private final dagger.internal.Provider userStorageProvider;
    /**
     * Position 6; cast to TabMenuRouter, which is a separate dependency from the AppRouter at
     * position 7.
     */
    private final dagger.internal.Provider tabMenuRouterProvider;
    private final dagger.internal.Provider appRouterProvider;
    /**
     * Position 8; despite its name, cast to app.navigation.MultiModuleRouter and passed on as
     * multiModuleRouter.
     */
    private final dagger.internal.Provider profileDeeplinkProvider;
    /**
     * Position 9; reaches the presenter as its resultHandler argument.
     */
    private final dagger.internal.Provider sharedBannerProvider;
    /**
     * Position 10; reaches the presenter as localizedResources.
     */
    private final dagger.internal.Provider sharedStorageProvider;
    /**
     * Position 11; the chat counter storage. Swapping it with the subscriptions counter at
     * position 12 would make both casts in get() fail.
     */
    private final dagger.internal.Provider chatUnreadCounterStorageProvider;
    private final dagger.internal.Provider subscriptionsUnreadCounterStorageProvider;
    /**
     * Position 13; cast to ChatsOperations.
     */
    private final dagger.internal.Provider chatsOperationsProvider;
    /**
     * Position 14; cast to CountryManager.
     */
    private final dagger.internal.Provider countryManagerProvider;
    /**
     * Position 15; despite its name, cast to BusinessProfileTracker.
     */
    private final dagger.internal.Provider businessDelegateProvider;
    /**
     * Position 16; cast to BusinessOperations.
     */
    private final dagger.internal.Provider businessOperationsProvider;
    /**
     * Position 17; cast to WalletAnalytics, which is a different dependency from the wallet
     * balance use case at position 32.
     */
    private final dagger.internal.Provider walletAnalyticsProvider;
    /**
     * Positions 18 to 20 cover the cart: operations here, then storage, then analytics.
     */
    private final dagger.internal.Provider cartOperationsProvider;
    private final dagger.internal.Provider cartStorageProvider;
    private final dagger.internal.Provider cartAnalyticsProvider;
    /**
     * Position 21; cast to FCMStorage.
     */
    private final dagger.internal.Provider fcmStorageProvider;
    /**
     * Position 22; cast to AdAnalytics.
     */
    private final dagger.internal.Provider adAnalyticsProvider;
    /**
     * Position 23; cast to GreetingMessageStorage.
     */
    private final dagger.internal.Provider greetingMessageStorageProvider;
    /**
     * Position 24; despite its name, cast to
     * EfficiencyGetEfficiencyRecommendationCategoriesUseCase.
     */
    private final dagger.internal.Provider managementUseCaseProvider;
    /**
     * Position 25; cast to ProfileAnalytics.
     */
    private final dagger.internal.Provider profileAnalyticsProvider;
    /**
     * Position 26; reaches the presenter as intHolder.
     */
    private final dagger.internal.Provider efficiencyStorageProvider;
    /**
     * Position 27; cast to FreedomNavigationHandler.
     */
    private final dagger.internal.Provider freedomNavigationHandlerProvider;
    /**
     * Position 28; cast to EfficiencyProfileStorage, which shares no type with position 26 despite
     * the common efficiency prefix.
     */
    private final dagger.internal.Provider efficiencyProfileStorageProvider;
    /**
     * Position 29; cast to RunOnUIThreadInteractor and passed on as appService.
     */
    private final dagger.internal.Provider appServiceProvider;
    /**
     * Position 30, between the RunOnUIThreadInteractor and the CompositeFlagStateResolver; flag
     * state reaches the presenter through position 31, not through this provider.
     */
    private final dagger.internal.Provider flagDelegateProvider;
    /**
     * Position 31; cast to CompositeFlagStateResolver.
     */
    private final dagger.internal.Provider compositeFlagStateResolverProvider;
    /**
     * Position 32; cast to WalletGetWalletCurrentBalanceUseCase, which createPresenter names
     * autoRefillAmountsUseCase.
     */
    private final dagger.internal.Provider walletUseCaseProvider;
    /**
     * Position 33; despite its name, cast to DeepLinkIssueAnalytics and passed on as
     * domainUseCase.
     */
    private final dagger.internal.Provider domainUseCaseProvider;
    /**
     * Position 34; cast to SocketEngine.
     */
    private final dagger.internal.Provider socketEngineProvider;
    /**
     * Position 35, the last; cast to ExperimentsDelegate.
     */
    private final dagger.internal.Provider experimentsDelegateProvider;

    /**
     * Only stores the providers, and no provider is asked for a value until get(), so building the
     * factory cannot fail on a bad binding. A null provider is accepted here and shows up only as
     * a NullPointerException on the first get().
     */
    public TabMenuPresenterFactory(dagger.internal.Provider appProvider, dagger.internal.Provider deepLinkOperationsProvider, dagger.internal.Provider eventBusProvider, dagger.internal.Provider adOperationsProvider, dagger.internal.Provider userStorageProvider, dagger.internal.Provider tabMenuRouterProvider, dagger.internal.Provider appRouterProvider, dagger.internal.Provider profileDeeplinkProvider, dagger.internal.Provider sharedBannerProvider, dagger.internal.Provider sharedStorageProvider, dagger.internal.Provider chatUnreadCounterStorageProvider, dagger.internal.Provider subscriptionsUnreadCounterStorageProvider, dagger.internal.Provider chatsOperationsProvider, dagger.internal.Provider countryManagerProvider, dagger.internal.Provider businessDelegateProvider, dagger.internal.Provider businessOperationsProvider, dagger.internal.Provider walletAnalyticsProvider, dagger.internal.Provider cartOperationsProvider, dagger.internal.Provider cartStorageProvider, dagger.internal.Provider cartAnalyticsProvider, dagger.internal.Provider fcmStorageProvider, dagger.internal.Provider adAnalyticsProvider, dagger.internal.Provider greetingMessageStorageProvider, dagger.internal.Provider managementUseCaseProvider, dagger.internal.Provider profileAnalyticsProvider, dagger.internal.Provider efficiencyStorageProvider, dagger.internal.Provider freedomNavigationHandlerProvider, dagger.internal.Provider efficiencyProfileStorageProvider, dagger.internal.Provider appServiceProvider, dagger.internal.Provider flagDelegateProvider, dagger.internal.Provider compositeFlagStateResolverProvider, dagger.internal.Provider walletUseCaseProvider, dagger.internal.Provider domainUseCaseProvider, dagger.internal.Provider socketEngineProvider, dagger.internal.Provider experimentsDelegateProvider) {
        // The fields are final, so a factory's providers never change after construction.
        this.appProvider = appProvider;
        this.deepLinkOperationsProvider = deepLinkOperationsProvider;
        this.eventBusProvider = eventBusProvider;
        this.adOperationsProvider = adOperationsProvider;
        this.userStorageProvider = userStorageProvider;
        this.tabMenuRouterProvider = tabMenuRouterProvider;
        this.appRouterProvider = appRouterProvider;
        this.profileDeeplinkProvider = profileDeeplinkProvider;
        this.sharedBannerProvider = sharedBannerProvider;
        this.sharedStorageProvider = sharedStorageProvider;
        this.chatUnreadCounterStorageProvider = chatUnreadCounterStorageProvider;
        this.subscriptionsUnreadCounterStorageProvider = subscriptionsUnreadCounterStorageProvider;
        this.chatsOperationsProvider = chatsOperationsProvider;
        this.countryManagerProvider = countryManagerProvider;
        this.businessDelegateProvider = businessDelegateProvider;
        this.businessOperationsProvider = businessOperationsProvider;
        this.walletAnalyticsProvider = walletAnalyticsProvider;
        this.cartOperationsProvider = cartOperationsProvider;
        this.cartStorageProvider = cartStorageProvider;
        this.cartAnalyticsProvider = cartAnalyticsProvider;
        this.fcmStorageProvider = fcmStorageProvider;
        this.adAnalyticsProvider = adAnalyticsProvider;
        this.greetingMessageStorageProvider = greetingMessageStorageProvider;
        this.managementUseCaseProvider = managementUseCaseProvider;
        this.profileAnalyticsProvider = profileAnalyticsProvider;
        this.efficiencyStorageProvider = efficiencyStorageProvider;
        this.freedomNavigationHandlerProvider = freedomNavigationHandlerProvider;
        this.efficiencyProfileStorageProvider = efficiencyProfileStorageProvider;
        this.appServiceProvider = appServiceProvider;
        this.flagDelegateProvider = flagDelegateProvider;
        this.compositeFlagStateResolverProvider = compositeFlagStateResolverProvider;
        this.walletUseCaseProvider = walletUseCaseProvider;
        this.domainUseCaseProvider = domainUseCaseProvider;
        this.socketEngineProvider = socketEngineProvider;
        this.experimentsDelegateProvider = experimentsDelegateProvider;
    }

    /**
     * Returns a new presenter on each call; whether its dependencies are shared depends on what
     * each provider returns.
     */
    @Override
    public TabMenuPresenter get() {
        // Providers are called left to right in parameter order on every call, so a provider with
        // side effects runs once per presenter. For example, if flagDelegateProvider returned a
        // CompositeFlagStateResolver, the cast at position 30 would throw ClassCastException and
        // no presenter would be built. A null value passes every cast and reaches the constructor
        // unchanged.
        return createPresenter((AdjustLinkInteractor) this.appProvider.get(), (DeepLinkOperations) this.deepLinkOperationsProvider.get(), (EventBus) this.eventBusProvider.get(), (AdOperations) this.adOperationsProvider.get(), (UserStorage) this.userStorageProvider.get(), (TabMenuRouter) this.tabMenuRouterProvider.get(), (AppRouter) this.appRouterProvider.get(), (app.navigation.MultiModuleRouter) this.profileDeeplinkProvider.get(), (results.ResultHandler) this.sharedBannerProvider.get(), (LocalizedResources) this.sharedStorageProvider.get(), (ChatUnreadCounterStorage) this.chatUnreadCounterStorageProvider.get(), (SubscriptionsUnreadCounterStorage) this.subscriptionsUnreadCounterStorageProvider.get(), (ChatsOperations) this.chatsOperationsProvider.get(), (CountryManager) this.countryManagerProvider.get(), (BusinessProfileTracker) this.businessDelegateProvider.get(), (BusinessOperations) this.businessOperationsProvider.get(), (WalletAnalytics) this.walletAnalyticsProvider.get(), (CartOperations) this.cartOperationsProvider.get(), (CartStorage) this.cartStorageProvider.get(), (CartAnalytics) this.cartAnalyticsProvider.get(), (FCMStorage) this.fcmStorageProvider.get(), (AdAnalytics) this.adAnalyticsProvider.get(), (GreetingMessageStorage) this.greetingMessageStorageProvider.get(), (EfficiencyGetEfficiencyRecommendationCategoriesUseCase) this.managementUseCaseProvider.get(), (ProfileAnalytics) this.profileAnalyticsProvider.get(), (IntHolder) this.efficiencyStorageProvider.get(), (FreedomNavigationHandler) this.freedomNavigationHandlerProvider.get(), (EfficiencyProfileStorage) this.efficiencyProfileStorageProvider.get(), (RunOnUIThreadInteractor) this.appServiceProvider.get(), (dispatchers.CoroutineDispatchers) this.flagDelegateProvider.get(), (CompositeFlagStateResolver) this.compositeFlagStateResolverProvider.get(), (WalletGetWalletCurrentBalanceUseCase) this.walletUseCaseProvider.get(), (DeepLinkIssueAnalytics) this.domainUseCaseProvider.get(), (SocketEngine) this.socketEngineProvider.get(), (ExperimentsDelegate) this.experimentsDelegateProvider.get());
    }

    /**
     * Static form of the constructor, with the same 35 parameters in the same order and no checks,
     * so the ordering rule binds its callers as well.
     */
    public static TabMenuPresenterFactory create(dagger.internal.Provider appProvider, dagger.internal.Provider deepLinkOperationsProvider, dagger.internal.Provider eventBusProvider, dagger.internal.Provider adOperationsProvider, dagger.internal.Provider userStorageProvider, dagger.internal.Provider tabMenuRouterProvider, dagger.internal.Provider appRouterProvider, dagger.internal.Provider profileDeeplinkProvider, dagger.internal.Provider sharedBannerProvider, dagger.internal.Provider sharedStorageProvider, dagger.internal.Provider chatUnreadCounterStorageProvider, dagger.internal.Provider subscriptionsUnreadCounterStorageProvider, dagger.internal.Provider chatsOperationsProvider, dagger.internal.Provider countryManagerProvider, dagger.internal.Provider businessDelegateProvider, dagger.internal.Provider businessOperationsProvider, dagger.internal.Provider walletAnalyticsProvider, dagger.internal.Provider cartOperationsProvider, dagger.internal.Provider cartStorageProvider, dagger.internal.Provider cartAnalyticsProvider, dagger.internal.Provider fcmStorageProvider, dagger.internal.Provider adAnalyticsProvider, dagger.internal.Provider greetingMessageStorageProvider, dagger.internal.Provider managementUseCaseProvider, dagger.internal.Provider profileAnalyticsProvider, dagger.internal.Provider efficiencyStorageProvider, dagger.internal.Provider freedomNavigationHandlerProvider, dagger.internal.Provider efficiencyProfileStorageProvider, dagger.internal.Provider appServiceProvider, dagger.internal.Provider flagDelegateProvider, dagger.internal.Provider compositeFlagStateResolverProvider, dagger.internal.Provider walletUseCaseProvider, dagger.internal.Provider domainUseCaseProvider, dagger.internal.Provider socketEngineProvider, dagger.internal.Provider experimentsDelegateProvider) {
        // Each call makes a new factory, so callers that want one shared factory must keep the
        // instance this returns.
        return new TabMenuPresenterFactory(appProvider, deepLinkOperationsProvider, eventBusProvider, adOperationsProvider, userStorageProvider, tabMenuRouterProvider, appRouterProvider, profileDeeplinkProvider, sharedBannerProvider, sharedStorageProvider, chatUnreadCounterStorageProvider, subscriptionsUnreadCounterStorageProvider, chatsOperationsProvider, countryManagerProvider, businessDelegateProvider, businessOperationsProvider, walletAnalyticsProvider, cartOperationsProvider, cartStorageProvider, cartAnalyticsProvider, fcmStorageProvider, adAnalyticsProvider, greetingMessageStorageProvider, managementUseCaseProvider, profileAnalyticsProvider, efficiencyStorageProvider, freedomNavigationHandlerProvider, efficiencyProfileStorageProvider, appServiceProvider, flagDelegateProvider, compositeFlagStateResolverProvider, walletUseCaseProvider, domainUseCaseProvider, socketEngineProvider, experimentsDelegateProvider);
    }

    /**
     * Passes its arguments straight to the TabMenuPresenter constructor in the same order, with no
     * checks or defaults. Callers that already hold the instances can build a presenter without
     * providers. The dispatchers.CoroutineDispatchers argument is named coroutineDispatchers here, while its provider field
     * is flagDelegateProvider.
     */
    public static TabMenuPresenter createPresenter(AdjustLinkInteractor uriResolver, DeepLinkOperations deepLinkOperations, EventBus eventBus, AdOperations adOperations, UserStorage userStorage, TabMenuRouter tabMenuRouter, AppRouter appRouter, app.navigation.MultiModuleRouter multiModuleRouter, results.ResultHandler resultHandler, LocalizedResources localizedResources, ChatUnreadCounterStorage chatUnreadCounterStorage, SubscriptionsUnreadCounterStorage subscriptionsUnreadCounterStorage, ChatsOperations chatsOperations, CountryManager countryManager, BusinessProfileTracker businessProfileTracker, BusinessOperations businessOperations, WalletAnalytics walletAnalytics, CartOperations cartOperations, CartStorage cartStorage, CartAnalytics cartAnalytics, FCMStorage fCMStorage, AdAnalytics adAnalytics, GreetingMessageStorage greetingMessageStorage, EfficiencyGetEfficiencyRecommendationCategoriesUseCase efficiencyGetEfficiencyRecommendationCategoriesUseCase, ProfileAnalytics profileAnalytics, IntHolder intHolder, FreedomNavigationHandler freedomNavigationHandler, EfficiencyProfileStorage efficiencyProfileStorage, RunOnUIThreadInteractor appService, dispatchers.CoroutineDispatchers coroutineDispatchers, CompositeFlagStateResolver compositeFlagStateResolver, WalletGetWalletCurrentBalanceUseCase autoRefillAmountsUseCase, DeepLinkIssueAnalytics domainUseCase, SocketEngine socketEngine, ExperimentsDelegate experimentsDelegate) {
        return new TabMenuPresenter(uriResolver, deepLinkOperations, eventBus, adOperations, userStorage, tabMenuRouter, appRouter, multiModuleRouter, resultHandler, localizedResources, chatUnreadCounterStorage, subscriptionsUnreadCounterStorage, chatsOperations, countryManager, businessProfileTracker, businessOperations, walletAnalytics, cartOperations, cartStorage, cartAnalytics, fCMStorage, adAnalytics, greetingMessageStorage, efficiencyGetEfficiencyRecommendationCategoriesUseCase, profileAnalytics, intHolder, freedomNavigationHandler, efficiencyProfileStorage, appService, coroutineDispatchers, compositeFlagStateResolver, autoRefillAmountsUseCase, domainUseCase, socketEngine, experimentsDelegate);
    }
}
