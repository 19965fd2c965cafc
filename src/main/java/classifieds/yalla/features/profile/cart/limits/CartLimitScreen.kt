/*
 * Screen key that opens CartLimitsController, with no arguments.
 */
package classifieds.yalla.features.profile.cart.limits

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class CartLimitScreen : ControllerScreen(CartLimitsController::class)
