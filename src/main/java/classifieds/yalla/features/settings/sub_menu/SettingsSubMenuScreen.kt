/*
 * Wraps a SettingsSubMenuBundle in a ControllerScreen that opens SettingsSubMenuController with
 * that bundle as its arguments.
 */
package classifieds.yalla.features.settings.sub_menu

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class SettingsSubMenuScreen(private val bundle: SettingsSubMenuBundle) : ControllerScreen(
    controllerClass = SettingsSubMenuController::class,
    controllerArgs = bundle
)
