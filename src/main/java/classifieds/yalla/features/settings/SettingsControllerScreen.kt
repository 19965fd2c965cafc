/*
 * Navigation screen with no arguments, bound to the SettingsController class.
 */
package classifieds.yalla.features.settings

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class SettingsControllerScreen : ControllerScreen(SettingsController::class)
