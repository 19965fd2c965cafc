/*
 * Hides the loading dialog and forwards the move-all-to-favorites failure to shared handling.
 */
package classifieds.yalla.features.cart

private fun CartViewModel.onRemoveAllToFavoriteError(e: Throwable) {
    loadingFlow.value = loadingFlow.value.copy(loadingDialog = false)
    handleErrorFromModel(e)
}
