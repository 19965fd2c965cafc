/*
 * Screen key that opens LostRewardsController with the given bundle as its arguments.
 */
package classifieds.yalla.features.payment.ppv.controller.rewards

import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class LostRewardsScreen(private val args: LostRewardsBundle) : ControllerScreen(LostRewardsController::class, args)
