/*
 * Opens PickImageController with the given bundle as its arguments.
 */
package classifieds.yalla.features.ad.page.my.edit.images

import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class PickImageScreen(private val bundle: PickImageBundle) : ControllerScreen(PickImageController::class, bundle)
