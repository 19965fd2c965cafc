/*
 * A ControllerScreen for UtpSuccessController carrying its bundle; as a data class, two screens
 * with equal args are equal.
 */
package screens

import classifieds.yalla.shared.conductor.screens.ControllerScreen
import classifieds.yalla.utp_presentation.ui.success.UtpSuccessBundle
import classifieds.yalla.utp_presentation.ui.success.UtpSuccessController

data class UtpSuccessScreen(
    val args: UtpSuccessBundle
) : ControllerScreen(
    UtpSuccessController::class,
    args
)
