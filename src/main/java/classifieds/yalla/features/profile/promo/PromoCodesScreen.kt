/*
 * Opens PromoCodesController; as a data class, screens compare equal by their bundle.
 */
package classifieds.yalla.features.profile.promo

import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class PromoCodesScreen(private val args: PromoCodesBundle) : ControllerScreen(PromoCodesController::class, args)
