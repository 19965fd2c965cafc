/*
 * Registers EditBusinessProfileController as a screen, passing null as the second argument.
 */
package classifieds.yalla.features.profile.my.business.edit

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class EditBusinessProfileScreen : ControllerScreen(EditBusinessProfileController::class, null)
