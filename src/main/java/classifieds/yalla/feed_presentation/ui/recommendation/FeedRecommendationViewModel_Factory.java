/*
 * Builds FeedRecommendationViewModel for Dagger. get reads each of three providers once, casts the
 * values to ScreenNavigator, HomeFeedApi and FeedInteractor, and hands them to newInstance in that
 * order. The providers are untyped, so a wrong value only shows up as a ClassCastException in get.
 */
package classifieds.yalla.feed_presentation.ui.recommendation;

import app.ads.HomeFeedApi;
import app.navigation.ScreenNavigator;

import feed.items.FeedInteractor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedRecommendationViewModel_Factory implements Factory {
    private final Provider analyticsProvider;
    private final Provider interactorProvider;
    private final Provider paramsProvider;

    public FeedRecommendationViewModel_Factory(Provider interactorProvider, Provider paramsProvider, Provider analyticsProvider) {
        this.interactorProvider = interactorProvider;
        this.paramsProvider = paramsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static FeedRecommendationViewModel_Factory create(Provider interactorProvider, Provider paramsProvider, Provider analyticsProvider) {
        return new FeedRecommendationViewModel_Factory(interactorProvider, paramsProvider, analyticsProvider);
    }

    public static FeedRecommendationViewModel newInstance(ScreenNavigator screenNavigator, HomeFeedApi homeFeedApi, FeedInteractor feedInteractor) {
        return new FeedRecommendationViewModel(screenNavigator, homeFeedApi, feedInteractor);
    }

    @Override
    public FeedRecommendationViewModel get() {
        // Go by position, not name: interactorProvider supplies the ScreenNavigator,
        // paramsProvider the HomeFeedApi and analyticsProvider the FeedInteractor, and create and
        // the constructor take them in that order.
        return newInstance((ScreenNavigator) this.interactorProvider.get(), (HomeFeedApi) this.paramsProvider.get(), (FeedInteractor) this.analyticsProvider.get());
    }
}
