/*
 * Screen descriptor that names ChangePasswordController as the controller class for
 * ControllerScreen.
 */
package classifieds.yalla.features.settings.change_password

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class ChangePasswordScreen: ControllerScreen(ChangePasswordController::class)
