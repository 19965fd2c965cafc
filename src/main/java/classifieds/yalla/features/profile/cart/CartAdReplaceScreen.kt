/*
 * Opens CartAdReplaceController with the bundle; equality and hash use only the bundle, so two
 * screens for the same ad id and limit type compare equal.
 */
package classifieds.yalla.features.profile.cart

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class CartAdReplaceScreen(
    args: CartAdReplaceBundle) : ControllerScreen(CartAdReplaceController::class,
    args) {

  private val bundle: CartAdReplaceBundle = args

  override fun equals(other: Any?): Boolean {

    if (this === other) {
      return true
    }
    if (other !is CartAdReplaceScreen) {
      return false
    }
    if (bundle != other.bundle) {
      return false
    }
    return true
  }

  override fun hashCode(): Int = bundle.hashCode()

  override fun toString() = "CartAdReplaceScreen(args=$bundle)"

}
