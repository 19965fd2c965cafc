/*
 * Screen that opens CheckoutController with its bundle; data-class equality follows args.
 */
package classifieds.yalla.features.cart.checkout

import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class CheckoutScreen(
    private val args: CheckoutBundle,
) : ControllerScreen(CheckoutController::class, args)
