/*
 * Removes one ad under a loading dialog, reduces the result and applies the new price and cart.
 */
package classifieds.yalla.features.cart

import classifieds.yalla.features.feed.AdModel

private suspend fun CartViewModel.onRemoveAdBlock(ad: AdModel) {
    loadingFlow.value = loadingFlow.value.copy(loadingDialog = true)

    cartReducer.reduce(cartOperations.removeAd(ad.id)).apply {
        // Logged only after removal and reduction succeed.
        cartAnalytics.removeAdFromCart(ad.optFields())
    }.let { (price, cart) ->
        loadingFlow.value = loadingFlow.value.copy(loadingDialog = false)
        updateCartStateFromModel(price, cart)
    }
}
