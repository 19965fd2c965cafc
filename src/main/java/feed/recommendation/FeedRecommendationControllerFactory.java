/*
 * Instance factory that builds a FeedRecommendationControllerImpl around a view model fetched from
 * the provider on each call. The argument is never read, so any value, null included, gives the
 * same kind of controller.
 */
package feed.recommendation;

import classifieds.yalla.feed_presentation.ui.recommendation.FeedRecommendationViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class FeedRecommendationControllerFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public FeedRecommendationControllerFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override // factory.instance.InstanceFactory
    public FeedRecommendationControllerImpl newInstanceWithArguments(Object obj) {
        return new FeedRecommendationControllerImpl((FeedRecommendationViewModel) this.viewModelProvider.get());
    }
}
