/*
 * Screen that opens EditLocationController, handing it the given EditLocationBundle as its
 * arguments.
 */
package classifieds.yalla.features.ad.postingv2.edit.location

import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class EditLocationScreen(private val args: EditLocationBundle) :
    ControllerScreen(
        EditLocationController::class,
        args
    )
