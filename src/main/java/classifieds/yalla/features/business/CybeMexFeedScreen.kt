package classifieds.yalla.features.business

import classifieds.yalla.shared.conductor.screens.ControllerScreen

/**
 * Opens CybeMexFeedController and passes null as the second argument.
 */
class CybeMexFeedScreen: ControllerScreen(
    controllerClass = CybeMexFeedController::class,
    null
)
