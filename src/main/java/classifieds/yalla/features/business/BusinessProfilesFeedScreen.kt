/*
 * Opens BusinessProfilesFeedController and passes null as its bundle.
 */
package classifieds.yalla.features.business

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class BusinessProfilesFeedScreen: ControllerScreen(
    controllerClass = BusinessProfilesFeedController::class,
    null
)
