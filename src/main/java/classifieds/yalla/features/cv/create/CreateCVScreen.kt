/*
 * Points navigation at CreateCVController, passing this bundle as its arguments.
 */
package classifieds.yalla.features.cv.create

import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class CreateCVScreen(private val args: CreateCVBundle) : ControllerScreen(
    CreateCVController::class, args
)
