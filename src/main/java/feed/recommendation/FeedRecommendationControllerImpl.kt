/*
 * A concrete FeedRecommendationController that only passes its view model to the base class, so a
 * screen can instantiate it.
 */
package feed.recommendation

import classifieds.yalla.feed_presentation.ui.recommendation.FeedRecommendationController
import classifieds.yalla.feed_presentation.ui.recommendation.FeedRecommendationViewModel

class FeedRecommendationControllerImpl(viewModel: FeedRecommendationViewModel) :
    FeedRecommendationController(viewModel)
