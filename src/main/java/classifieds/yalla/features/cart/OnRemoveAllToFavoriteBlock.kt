/*
 * Moves every cart item to favorites, updates price and cart, logs it, then opens the removal info
 * dialog.
 */
package classifieds.yalla.features.cart

private suspend fun CartViewModel.onRemoveAllToFavoriteBlock() {
    loadingFlow.value = loadingFlow.value.copy(loadingDialog = true)
    // Passes the current snapshot of cartItemsFlow.
    cartOperations.removeAllAdsToFavorites(cartItemsFlow.value).let { (price, cart) ->
        loadingFlow.value = loadingFlow.value.copy(loadingDialog = false)
        updateCartStateFromModel(price, cart)
    }

    cartAnalytics.removeAllAdsToFavorites()

    openRemoveInfoDialogFromModel()
}
