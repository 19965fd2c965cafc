/*
 * Wraps ForceUpdateController as a navigable screen, passing null as its second argument.
 */
package classifieds.yalla.features.forceupdate

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class ForceUpdateScreen : ControllerScreen(ForceUpdateController::class, null)
