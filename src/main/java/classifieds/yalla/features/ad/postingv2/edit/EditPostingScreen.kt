/*
 * Screen value that opens EditPostingController with the given EditPostingBundle arguments.
 */
package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class EditPostingScreen(private val args: EditPostingBundle) : ControllerScreen(EditPostingController::class, args)
