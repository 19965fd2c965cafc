/*
 * Loads the cart ads. The full loading state shows only while the cart is still empty. When a
 * stored order exists, it is cancelled before the ads are fetched. The result is reduced into
 * model state and tracked as a cart view, and then loading is cleared.
 */
package classifieds.yalla.features.cart

internal suspend fun CartViewModel.loadCartAdsBody() {
    // True when the cart list is empty, so a reload of a non-empty cart keeps the loading flag
    // off.
    val isAnyItems = cartItemsFlow.value.isEmpty()
    loadingFlow.value = loadingFlow.value.copy(loading = isAnyItems)

    val lastOrderId = cartStorage.getLastOrderId()
    val result = if(lastOrderId == null) {
        cartOperations.getCartAds()
    } else {
        // the stored order id is read again before cancelling
        cartOperations.cancelOrder(cartStorage.getLastOrderId()!!)
        cartOperations.getCartAds(true)
    }
    val modelReducers = cartReducer.reduce(result)
    // Restriction texts are joined with the default ", " separator; a null text adds an empty
    // entry, so ["A", null] gives "A, ".
    val buttonTexts = result.restrictions.joinToString(transform = { button -> button.text ?: "" })
    cartAnalytics.trackCartViewEvent(buttonTexts)

    loadingFlow.value = loadingFlow.value.copy(loading = false, loadingDialog = false)
    updateCartStateFromModel(modelReducers.first, modelReducers.second)
}
