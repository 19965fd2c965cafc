package classifieds.yalla.features.cart.checkout.location

import classifieds.yalla.shared.conductor.screens.ControllerScreen

/**
 * Opens CheckoutChooseCityController with these arguments.
 */
data class CheckoutChooseCityScreen(private val args: CheckoutChooseCityBundle) : ControllerScreen(CheckoutChooseCityController::class, args)
