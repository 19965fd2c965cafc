/*
 * Clears the loading flag, then passes the throwable to OKInteractor.showError.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

internal suspend fun ProfileParamsViewModel.onVerifyByOkClick12(e: Throwable) {
    state.value = state.value.copy(isLoading = false)
    OKInteractor.showError(e)
}
