package classifieds.yalla.features.home.banners.web.presentation

import classifieds.yalla.shared.conductor.screens.ControllerScreen

/**
 * Screen entry that opens InternalWebController, passing args through as its bundle.
 */
data class InternalWebScreen(private val args: InternalWebBundle) : ControllerScreen(InternalWebController::class, args)
