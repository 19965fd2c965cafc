/*
 * Hides the loading dialog and forwards the remove-all failure to shared error handling.
 */
package classifieds.yalla.features.cart

private fun CartViewModel.onRemoveAllAdsError(e: Throwable) {
    loadingFlow.value = loadingFlow.value.copy(loadingDialog = false)
    handleErrorFromModel(e)
}
