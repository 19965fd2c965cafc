/*
 * Supplies HomeFeedViewModel to dependency injection. The constructor and create store nine
 * providers by position. get() reads each one, casts the value to the constructor parameter at the
 * same position and passes them all through newViewModel, which only forwards them. No value is
 * cached, so whether delegates are shared across view models depends on the providers themselves.
 */
package classifieds.yalla.feed_presentation.ui.home;

import classifieds.yalla.bonuses_buyer_presentation.delegate.BonusBuyerDelegate;
import classifieds.yalla.categories_presentation.delegate.CategoryHomeDelegate;

import app.location2.FeedStartOrSkipLazyNotificationWorkUseCase;
import app.location2.ForceUpdateDialogDisposerProvider;
import app.location2.PermissionRequester;

import dagger.internal.Factory;
import dagger.internal.Provider;

import feed.items.FeedSellAndBuyDelegate;
import feed.items.FeedUkraineDelegate;
import feed.items.PaymentFeedbackDelegate;
import feed.items.SearchDelegate;

/**
 * Builds HomeFeedViewModel from nine providers. Each get() makes a new view model and calls get()
 * on every provider in field order.
 */
public final class HomeFeedViewModelFactory implements Factory {
    /**
     * Going by the casts in get(), these fields yield, in order: PermissionRequester,
     * ForceUpdateDialogDisposerProvider, FeedStartOrSkipLazyNotificationWorkUseCase,
     * CategoryHomeDelegate, SearchDelegate, PaymentFeedbackDelegate, BonusBuyerDelegate,
     * FeedSellAndBuyDelegate and FeedUkraineDelegate.
     */
    private final Provider feedServiceProvider;
    private final Provider bannerRepositoryProvider;
    private final Provider adsRepositoryProvider;
    private final Provider categoriesDelegateProvider;
    private final Provider locationRepositoryProvider;
    private final Provider settingsRepositoryProvider;
    private final Provider bonusesDelegateProvider;
    private final Provider sessionProvider;
    private final Provider userProvider;

    /**
     * provider2 through provider29 are stored in that order. Every parameter is a raw Provider, so
     * passing two providers swapped compiles but fails in get() with ClassCastException.
     */
    public HomeFeedViewModelFactory(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26, Provider provider27, Provider provider28, Provider provider29) {
        this.feedServiceProvider = provider2;
        this.bannerRepositoryProvider = provider22;
        this.adsRepositoryProvider = provider23;
        this.categoriesDelegateProvider = provider24;
        this.locationRepositoryProvider = provider25;
        this.settingsRepositoryProvider = provider26;
        this.bonusesDelegateProvider = provider27;
        this.sessionProvider = provider28;
        this.userProvider = provider29;
    }

    public static HomeFeedViewModelFactory create(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26, Provider provider27, Provider provider28, Provider provider29) {
        return new HomeFeedViewModelFactory(provider2, provider22, provider23, provider24, provider25, provider26, provider27, provider28, provider29);
    }

    /**
     * Forwards the nine arguments to the HomeFeedViewModel constructor unchanged and in the same
     * order.
     */
    public static HomeFeedViewModel newViewModel(PermissionRequester permissionRequester, ForceUpdateDialogDisposerProvider forceUpdateDialogDisposerProvider, FeedStartOrSkipLazyNotificationWorkUseCase feedStartOrSkipLazyNotificationWorkUseCase, CategoryHomeDelegate categoryHomeDelegate, SearchDelegate searchDelegate, PaymentFeedbackDelegate paymentFeedbackDelegate, BonusBuyerDelegate bonusBuyerDelegate, FeedSellAndBuyDelegate feedSellAndBuyDelegate, FeedUkraineDelegate feedUkraineDelegate) {
        return new HomeFeedViewModel(permissionRequester, forceUpdateDialogDisposerProvider, feedStartOrSkipLazyNotificationWorkUseCase, categoryHomeDelegate, searchDelegate, paymentFeedbackDelegate, bonusBuyerDelegate, feedSellAndBuyDelegate, feedUkraineDelegate);
    }

    @Override
    public HomeFeedViewModel get() {
        // For example, a SearchDelegate provider placed fifth is cast correctly. Placed fourth, it
        // makes the CategoryHomeDelegate cast throw before any view model is built, after the
        // first three providers have already been called.
        return newViewModel((PermissionRequester) this.feedServiceProvider.get(), (ForceUpdateDialogDisposerProvider) this.bannerRepositoryProvider.get(), (FeedStartOrSkipLazyNotificationWorkUseCase) this.adsRepositoryProvider.get(), (CategoryHomeDelegate) this.categoriesDelegateProvider.get(), (SearchDelegate) this.locationRepositoryProvider.get(), (PaymentFeedbackDelegate) this.settingsRepositoryProvider.get(), (BonusBuyerDelegate) this.bonusesDelegateProvider.get(), (FeedSellAndBuyDelegate) this.sessionProvider.get(), (FeedUkraineDelegate) this.userProvider.get());
    }
}
