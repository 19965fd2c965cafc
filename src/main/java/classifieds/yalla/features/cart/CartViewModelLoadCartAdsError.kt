/*
 * Handles a failed cart load by tracking the error message, or the stack trace when there is no
 * message. It then clears both loading flags and passes the error to handleErrorFromModel.
 */
package classifieds.yalla.features.cart

internal suspend fun CartViewModel.handleLoadCartAdsError(error: Throwable) {
    val message = error.message ?: error.stackTraceToString()

    cartAnalytics.trackCartViewEvent(message)
    loadingFlow.value = loadingFlow.value.copy(loading = false, loadingDialog = false)
    handleErrorFromModel(error)
}
