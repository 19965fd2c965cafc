/*
 * Screen entry that opens CartController, passing null as its second argument.
 */
package classifieds.yalla.features.cart

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class CartScreen : ControllerScreen(CartController::class, null)
