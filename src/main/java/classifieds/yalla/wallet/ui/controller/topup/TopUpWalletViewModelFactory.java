/*
 * Creates TopUpWalletViewModel for Dagger from seven providers kept in constructor order. get()
 * asks each provider for its value and casts it to the parameter type at the same position in
 * newInstance. It builds a new view model on every call. The field names do not match what they
 * supply, so read the casts to learn what each one holds.
 */
package classifieds.yalla.wallet.ui.controller.topup;

import classifieds.yalla.wallet.analytics.WalletAnalytics;
import classifieds.yalla.wallet.analytics.WalletAnalyticsTracker;
import classifieds.yalla.wallet.delegate.WalletDelegate;
import classifieds.yalla.wallet.delegate.WalletDelegateView;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.navigation.MultiModuleRouter;
import app.navigation.ScreenNavigator;

import text.bbcode.Identifiable;

public final class TopUpWalletViewModelFactory implements Factory {

    /**
     * delegateProvider yields ScreenNavigator and settingsProvider yields MultiModuleRouter.
     * resourcesProvider, sessionProvider and analyticsProvider yield WalletDelegateView,
     * WalletAnalytics and WalletAnalyticsTracker, in that order.
     */
    private final Provider delegateProvider;
    private final Provider settingsProvider;
    private final Provider resourcesProvider;
    private final Provider sessionProvider;
    private final Provider analyticsProvider;
    /**
     * walletAnalyticsProvider yields WalletDelegate, not analytics, and the next field yields
     * Identifiable.
     */
    private final Provider walletAnalyticsProvider;
    private final Provider paymentDelegateProvider;

    /**
     * Providers are matched by position, not by name. In order they must supply: ScreenNavigator,
     * MultiModuleRouter, WalletDelegateView, WalletAnalytics, WalletAnalyticsTracker, WalletDelegate and
     * Identifiable. Every parameter is a Provider, so reordering compiles and breaks only at the
     * casts.
     */
    public TopUpWalletViewModelFactory(
            Provider delegateProvider,
            Provider settingsProvider,
            Provider resourcesProvider,
            Provider sessionProvider,
            Provider analyticsProvider,
            Provider walletAnalyticsProvider,
            Provider paymentDelegateProvider
    ) {
        this.delegateProvider = delegateProvider;
        this.settingsProvider = settingsProvider;
        this.resourcesProvider = resourcesProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
        this.walletAnalyticsProvider = walletAnalyticsProvider;
        this.paymentDelegateProvider = paymentDelegateProvider;
    }

    /**
     * Follows the same positional rule as the constructor; it only forwards.
     */
    public static TopUpWalletViewModelFactory create(
            Provider delegateProvider,
            Provider settingsProvider,
            Provider resourcesProvider,
            Provider sessionProvider,
            Provider analyticsProvider,
            Provider walletAnalyticsProvider,
            Provider paymentDelegateProvider
    ) {
        return new TopUpWalletViewModelFactory(
                delegateProvider,
                settingsProvider,
                resourcesProvider,
                sessionProvider,
                analyticsProvider,
                walletAnalyticsProvider,
                paymentDelegateProvider
        );
    }

    /**
     * Direct path for callers that already hold the dependencies. WalletAnalytics and
     * WalletAnalyticsTracker are distinct types here and must stay in their own slots.
     */
    public static TopUpWalletViewModel newInstance(
            ScreenNavigator screenNavigator,
            MultiModuleRouter navigator,
            WalletDelegateView walletDelegateView,
            WalletAnalytics analytics,
            WalletAnalyticsTracker analyticsTracker,
            WalletDelegate walletDelegate,
            Identifiable identifiable
    ) {
        return new TopUpWalletViewModel(screenNavigator, navigator, walletDelegateView, analytics, analyticsTracker, walletDelegate, identifiable);
    }

    @Override
    public TopUpWalletViewModel get() {
        // Each provider is read once per get(). A value of the wrong type shows up here as
        // ClassCastException rather than when the providers are wired.
        return newInstance(
                (ScreenNavigator) delegateProvider.get(),
                (MultiModuleRouter) settingsProvider.get(),
                (WalletDelegateView) resourcesProvider.get(),
                (WalletAnalytics) sessionProvider.get(),
                (WalletAnalyticsTracker) analyticsProvider.get(),
                (WalletDelegate) walletAnalyticsProvider.get(),
                (Identifiable) paymentDelegateProvider.get()
        );
    }
}
