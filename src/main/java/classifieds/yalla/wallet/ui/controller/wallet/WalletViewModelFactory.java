/*
 * Produces WalletViewModel for Dagger from twelve providers kept in constructor order. Each get()
 * reads all twelve providers once and casts each value to the parameter type at its position in
 * newInstance. It then returns a new view model. The field names describe neither the value nor
 * the cast, so the casts in get() show what each provider must supply.
 */
package classifieds.yalla.wallet.ui.controller.wallet;

import app.loyalty.LoyaltyBonusDialogFactory;
import app.navigation.MultiModuleRouter;
import app.navigation.ScreenNavigator;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.wallet.analytics.WalletAnalyticsTracker;
import classifieds.yalla.wallet.delegate.WalletDelegateView;
import classifieds.yalla.wallet.domain.use_case.WalletGetAmountBoundsUseCase;
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletAutoRefillNewUseCase;
import classifieds.yalla.wallet.domain.use_case.WalletWithdrawBonusesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import text.bbcode.Identifiable;
import text.bbcode.Syncable;

public final class WalletViewModelFactory implements Factory {

    /**
     * sessionProvider yields ScreenNavigator, settingsProvider yields MultiModuleRouter,
     * profileProvider yields Syncable and storageProvider yields LocalizedResources.
     */
    private final Provider sessionProvider;
    private final Provider settingsProvider;
    private final Provider profileProvider;
    private final Provider storageProvider;
    /**
     * eventBusProvider yields EventBus, but resourcesProvider yields LoyaltyBonusDialogFactory.
     */
    private final Provider eventBusProvider;
    private final Provider resourcesProvider;
    /**
     * This provider and the next two yield the amount-bounds, get-auto-refill and withdraw-bonuses
     * use cases, in that order.
     */
    private final Provider balanceUseCaseProvider;
    private final Provider historyUseCaseProvider;
    private final Provider detailsUseCaseProvider;
    /**
     * mapperProvider yields Identifiable. delegateProvider and analyticsProvider yield
     * WalletDelegateView and WalletAnalyticsTracker.
     */
    private final Provider mapperProvider;
    private final Provider delegateProvider;
    private final Provider analyticsProvider;

    /**
     * Providers are matched by position, not by name. In order they must supply: ScreenNavigator,
     * MultiModuleRouter, Syncable, LocalizedResources, EventBus, LoyaltyBonusDialogFactory,
     * WalletGetAmountBoundsUseCase, WalletGetWalletAutoRefillNewUseCase,
     * WalletWithdrawBonusesUseCase, Identifiable, WalletDelegateView and WalletAnalyticsTracker.
     */
    public WalletViewModelFactory(
            Provider sessionProvider,
            Provider settingsProvider,
            Provider profileProvider,
            Provider storageProvider,
            Provider eventBusProvider,
            Provider resourcesProvider,
            Provider balanceUseCaseProvider,
            Provider historyUseCaseProvider,
            Provider detailsUseCaseProvider,
            Provider mapperProvider,
            Provider delegateProvider,
            Provider analyticsProvider
    ) {
        // Each field takes the provider from the parameter at the same position, which is what
        // lets get() rely on the order.
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.profileProvider = profileProvider;
        this.storageProvider = storageProvider;
        this.eventBusProvider = eventBusProvider;
        this.resourcesProvider = resourcesProvider;
        this.balanceUseCaseProvider = balanceUseCaseProvider;
        this.historyUseCaseProvider = historyUseCaseProvider;
        this.detailsUseCaseProvider = detailsUseCaseProvider;
        this.mapperProvider = mapperProvider;
        this.delegateProvider = delegateProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * The argument order here must match the constructor's. All twelve are Provider, so a swap
     * compiles without complaint and only fails when get() casts the results.
     */
    public static WalletViewModelFactory create(
            Provider sessionProvider,
            Provider settingsProvider,
            Provider profileProvider,
            Provider storageProvider,
            Provider eventBusProvider,
            Provider resourcesProvider,
            Provider balanceUseCaseProvider,
            Provider historyUseCaseProvider,
            Provider detailsUseCaseProvider,
            Provider mapperProvider,
            Provider delegateProvider,
            Provider analyticsProvider
    ) {
        return new WalletViewModelFactory(
                sessionProvider,
                settingsProvider,
                profileProvider,
                storageProvider,
                eventBusProvider,
                resourcesProvider,
                balanceUseCaseProvider,
                historyUseCaseProvider,
                detailsUseCaseProvider,
                mapperProvider,
                delegateProvider,
                analyticsProvider
        );
    }

    /**
     * Builds the view model without providers. This parameter order is the one every positional
     * rule in this class follows.
     */
    public static WalletViewModel newInstance(
            ScreenNavigator screenNavigator,
            MultiModuleRouter navigator,
            Syncable syncable,
            LocalizedResources localizedResources,
            EventBus eventBus,
            LoyaltyBonusDialogFactory loyaltyBonusDialogFactory,
            WalletGetAmountBoundsUseCase getAmountBoundsUseCase,
            WalletGetWalletAutoRefillNewUseCase getAutoRefillUseCase,
            WalletWithdrawBonusesUseCase withdrawBonusesUseCase,
            Identifiable identifiable,
            WalletDelegateView walletDelegateView,
            WalletAnalyticsTracker analyticsTracker
    ) {
        // Passes the twelve values to WalletViewModel's constructor in the same order.
        return new WalletViewModel(screenNavigator, navigator, syncable, localizedResources, eventBus, loyaltyBonusDialogFactory, getAmountBoundsUseCase, getAutoRefillUseCase, withdrawBonusesUseCase, identifiable, walletDelegateView, analyticsTracker);
    }

    @Override
    public WalletViewModel get() {
        // A wrong binding fails on the matching cast when get() runs. For example, swapping the
        // second and third providers makes the MultiModuleRouter cast receive a Syncable, which
        // throws ClassCastException before any view model is built.
        return newInstance(
                (ScreenNavigator) sessionProvider.get(),
                (MultiModuleRouter) settingsProvider.get(),
                (Syncable) profileProvider.get(),
                (LocalizedResources) storageProvider.get(),
                (EventBus) eventBusProvider.get(),
                (LoyaltyBonusDialogFactory) resourcesProvider.get(),
                (WalletGetAmountBoundsUseCase) balanceUseCaseProvider.get(),
                (WalletGetWalletAutoRefillNewUseCase) historyUseCaseProvider.get(),
                (WalletWithdrawBonusesUseCase) detailsUseCaseProvider.get(),
                (Identifiable) mapperProvider.get(),
                (WalletDelegateView) delegateProvider.get(),
                (WalletAnalyticsTracker) analyticsProvider.get()
        );
    }
}
