package classifieds.yalla.utp_presentation.ui.success;

import app.cart.CartFeedActions;

import app.navigation.Navigator2;
import app.navigation.ScreenNavigator;

import classifieds.yalla.privalio.delegate.AdActionsDelegate;
import classifieds.yalla.privalio.delegate.AdCartDelegate;
import classifieds.yalla.utp_presentation.delegate.UtpTimerDelegate;

import feed.items.FeedCartAnalyticsDelegate;
import feed.items.FeedView;

import di.Factory;
import di.Provider2;

/**
 * Builds UtpSuccessViewModel from eight providers. The provider names do not describe what they
 * return; the casts in get() fix each type.
 */
public final class UtpSuccessViewModelFactory implements Factory {
    private final Provider2 adsDelegateProvider;
    private final Provider2 adsEventProvider;
    private final Provider2 dispatchersProvider;
    private final Provider2 resourcesProvider;
    private final Provider2 sessionStateProvider;
    private final Provider2 settingsProvider;
    private final Provider2 timerDelegateProvider;
    private final Provider2 trackerProvider;

    public UtpSuccessViewModelFactory(Provider2 trackerProvider, Provider2 timerDelegateProvider, Provider2 sessionStateProvider, Provider2 settingsProvider, Provider2 adsDelegateProvider, Provider2 adsEventProvider, Provider2 resourcesProvider, Provider2 dispatchersProvider) {
        this.trackerProvider = trackerProvider;
        this.timerDelegateProvider = timerDelegateProvider;
        this.sessionStateProvider = sessionStateProvider;
        this.settingsProvider = settingsProvider;
        this.adsDelegateProvider = adsDelegateProvider;
        this.adsEventProvider = adsEventProvider;
        this.resourcesProvider = resourcesProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    public static UtpSuccessViewModelFactory create(Provider2 trackerProvider, Provider2 timerDelegateProvider, Provider2 sessionStateProvider, Provider2 settingsProvider, Provider2 adsDelegateProvider, Provider2 adsEventProvider, Provider2 resourcesProvider, Provider2 dispatchersProvider) {
        return new UtpSuccessViewModelFactory(trackerProvider, timerDelegateProvider, sessionStateProvider, settingsProvider, adsDelegateProvider, adsEventProvider, resourcesProvider, dispatchersProvider);
    }

    public static UtpSuccessViewModel newInstance(Navigator2 multiModuleRouter, UtpTimerDelegate utpTimerDelegate, ScreenNavigator sessionState, CartFeedActions cartFeedActions, AdActionsDelegate adActionsDelegate, AdCartDelegate adCartDelegate, FeedView feedCartFeedDelegate, FeedCartAnalyticsDelegate feedCartAnalyticsDelegate) {
        return new UtpSuccessViewModel(multiModuleRouter, utpTimerDelegate, sessionState, cartFeedActions, adActionsDelegate, adCartDelegate, feedCartFeedDelegate, feedCartAnalyticsDelegate);
    }

    @Override
    public UtpSuccessViewModel get() {
        // trackerProvider gives the Navigator2 and sessionStateProvider the ScreenNavigator.
        // settingsProvider gives CartFeedActions, adsEventProvider AdCartDelegate,
        // resourcesProvider FeedView, and dispatchersProvider FeedCartAnalyticsDelegate. A
        // mismatch throws ClassCastException here, not in create. Each call builds a new view
        // model.
        return newInstance((Navigator2) this.trackerProvider.get(), (UtpTimerDelegate) this.timerDelegateProvider.get(), (ScreenNavigator) this.sessionStateProvider.get(), (CartFeedActions) this.settingsProvider.get(), (AdActionsDelegate) this.adsDelegateProvider.get(), (AdCartDelegate) this.adsEventProvider.get(), (FeedView) this.resourcesProvider.get(), (FeedCartAnalyticsDelegate) this.dispatchersProvider.get());
    }
}
