/*
 * Describes the feed search screen: its controller class, plus the FeedSearchBundle passed through
 * as the controller arguments.
 */
package app.feedsearch

import classifieds.yalla.feed_presentation.ui.search.FeedSearchBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

class FeedSearchScreen(
    bundle: FeedSearchBundle
) : ControllerScreen(
    controllerClass = FeedSearchScreenController::class,
    controllerArgs = bundle
)
