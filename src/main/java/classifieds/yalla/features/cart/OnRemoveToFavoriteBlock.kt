/*
 * Moves one cart item to favorites under a loading dialog, applies the reduced price and cart,
 * then opens the removal info dialog.
 */
package classifieds.yalla.features.cart

import classifieds.yalla.features.profile.cart.models.CartAdItem

private suspend fun CartViewModel.onRemoveToFavoriteBlock(cartAdItem: CartAdItem) {
    loadingFlow.value = loadingFlow.value.copy(loadingDialog = true)
    cartReducer.reduce(cartOperations.moveAdToFavorites(cartAdItem.id)).apply {
        // Analytics gets the item's ad fields, not its id.
        cartAnalytics.removeToFavorites(cartAdItem.ad.optFields())
    }.let { (price, cart) ->
        loadingFlow.value = loadingFlow.value.copy(loadingDialog = false)
        updateCartStateFromModel(price, cart)
    }

    openRemoveInfoDialogFromModel()
}
