/*
 * Opens FeedRecommendationControllerImpl as a controller screen with no arguments.
 */
package feed.recommendation

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class FeedRecommendationScreen : ControllerScreen(FeedRecommendationControllerImpl::class, null)
