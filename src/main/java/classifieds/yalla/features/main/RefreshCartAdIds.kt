/*
 * Cancels the last stored order if one exists, then reloads the cart ad ids.
 */
package classifieds.yalla.features.main

suspend fun TabMenuPresenter.refreshCartAdIds() {
    if (cartStorage.getLastOrderId() != null) {
        cartOperations.cancelOrder(cartStorage.getLastOrderId()!!)
    }
    cartOperations.loadCartAdIds()
}
