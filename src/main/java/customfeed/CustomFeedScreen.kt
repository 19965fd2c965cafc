/*
 * Opens CustomFeedController with its bundle; as a data class, equal bundles give equal screens.
 */
package customfeed

import classifieds.yalla.feed_presentation.ui.custom.CustomFeedBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class CustomFeedScreen(
    val args: CustomFeedBundle
) : ControllerScreen(
    CustomFeedController::class,
    args
)
