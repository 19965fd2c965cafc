/*
 * Dagger factory for UtpSuccessViewModel, which takes eight collaborators in this order: a
 * MultiModuleRouter, a UtpTimerDelegate, a ScreenNavigator, CartFeedActions, an AdActionsDelegate,
 * an AdCartDelegate, a FeedView and a FeedCartAnalyticsDelegate. The constructor and create take
 * one raw provider per argument in the same order, and get reads each provider, casts its value
 * and calls newInstance. The UtpTimerDelegate type is the same one UtpDeliveryDelegateImplFactory
 * takes.
 */
package classifieds.yalla.utp_presentation.ui.success;

import app.cart.CartFeedActions;

import app.navigation.MultiModuleRouter;
import app.navigation.ScreenNavigator;

import classifieds.yalla.ads_presentation.delegate.AdActionsDelegate;
import classifieds.yalla.ads_presentation.delegate.AdCartDelegate;
import classifieds.yalla.utp_presentation.delegate.UtpTimerDelegate;

import feed.items.FeedCartAnalyticsDelegate;
import feed.items.FeedView;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UtpSuccessViewModelFactory implements Factory {
    /**
     * Supplies the AdActionsDelegate passed fifth.
     */
    private final Provider adsDelegateProvider;
    private final Provider adsEventProvider;
    private final Provider dispatchersProvider;
    private final Provider resourcesProvider;
    private final Provider sessionStateProvider;
    private final Provider settingsProvider;
    /**
     * Supplies the UtpTimerDelegate passed second.
     */
    private final Provider timerDelegateProvider;
    private final Provider trackerProvider;

    /**
     * Parameters follow the view model's argument order rather than the field order. Because
     * Provider is raw, a swapped pair compiles and only shows up when get casts.
     */
    public UtpSuccessViewModelFactory(Provider trackerProvider, Provider timerDelegateProvider, Provider sessionStateProvider, Provider settingsProvider, Provider adsDelegateProvider, Provider adsEventProvider, Provider resourcesProvider, Provider dispatchersProvider) {
        this.trackerProvider = trackerProvider;
        this.timerDelegateProvider = timerDelegateProvider;
        this.sessionStateProvider = sessionStateProvider;
        this.settingsProvider = settingsProvider;
        this.adsDelegateProvider = adsDelegateProvider;
        this.adsEventProvider = adsEventProvider;
        this.resourcesProvider = resourcesProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    public static UtpSuccessViewModelFactory create(Provider trackerProvider, Provider timerDelegateProvider, Provider sessionStateProvider, Provider settingsProvider, Provider adsDelegateProvider, Provider adsEventProvider, Provider resourcesProvider, Provider dispatchersProvider) {
        return new UtpSuccessViewModelFactory(trackerProvider, timerDelegateProvider, sessionStateProvider, settingsProvider, adsDelegateProvider, adsEventProvider, resourcesProvider, dispatchersProvider);
    }

    /**
     * Builds the view model directly, without providers. Here sessionState is the ScreenNavigator
     * and feedCartFeedDelegate is the FeedView, so supply values by their declared types.
     */
    public static UtpSuccessViewModel newInstance(MultiModuleRouter multiModuleRouter, UtpTimerDelegate utpTimerDelegate, ScreenNavigator sessionState, CartFeedActions cartFeedActions, AdActionsDelegate adActionsDelegate, AdCartDelegate adCartDelegate, FeedView feedCartFeedDelegate, FeedCartAnalyticsDelegate feedCartAnalyticsDelegate) {
        return new UtpSuccessViewModel(multiModuleRouter, utpTimerDelegate, sessionState, cartFeedActions, adActionsDelegate, adCartDelegate, feedCartFeedDelegate, feedCartAnalyticsDelegate);
    }

    @Override
    public UtpSuccessViewModel get() {
        // trackerProvider gives the MultiModuleRouter and sessionStateProvider the ScreenNavigator.
        // settingsProvider gives CartFeedActions, adsEventProvider AdCartDelegate,
        // resourcesProvider FeedView, and dispatchersProvider FeedCartAnalyticsDelegate. A
        // mismatch throws ClassCastException here, not in create. Each call builds a new view
        // model.
        return newInstance((MultiModuleRouter) this.trackerProvider.get(), (UtpTimerDelegate) this.timerDelegateProvider.get(), (ScreenNavigator) this.sessionStateProvider.get(), (CartFeedActions) this.settingsProvider.get(), (AdActionsDelegate) this.adsDelegateProvider.get(), (AdCartDelegate) this.adsEventProvider.get(), (FeedView) this.resourcesProvider.get(), (FeedCartAnalyticsDelegate) this.dispatchersProvider.get());
    }
}
