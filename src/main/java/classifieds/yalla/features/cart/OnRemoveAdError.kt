/*
 * Hides the loading dialog, then passes the removal error to shared handling.
 */
package classifieds.yalla.features.cart

private fun CartViewModel.onRemoveAdError(e: Throwable) {
    loadingFlow.value = loadingFlow.value.copy(loadingDialog = false)
    handleErrorFromModel(e)
}
