/*
 * Empties the whole cart under a loading dialog and applies the returned price and cart without
 * reducing them.
 */
package classifieds.yalla.features.cart

private suspend fun CartViewModel.onRemoveAllAdsBlock() {
    loadingFlow.value = loadingFlow.value.copy(loadingDialog = true)
    cartOperations.removeAllAds().let { (price, cart) ->
        loadingFlow.value = loadingFlow.value.copy(loadingDialog = false)
        updateCartStateFromModel(price, cart)
    }

    // Tracked only after the state update.
    cartAnalytics.removeAllAdsFromCart()
}
