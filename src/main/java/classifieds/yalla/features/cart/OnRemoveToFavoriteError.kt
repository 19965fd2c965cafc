/*
 * Hides the loading dialog and forwards the move-to-favorites failure to shared error handling.
 */
package classifieds.yalla.features.cart

private fun CartViewModel.onRemoveToFavoriteError(e: Throwable) {
    loadingFlow.value = loadingFlow.value.copy(loadingDialog = false)
    handleErrorFromModel(e)
}
