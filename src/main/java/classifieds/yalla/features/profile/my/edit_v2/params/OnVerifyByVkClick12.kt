/*
 * Clears the loading flag, then passes the throwable to vkInteractor.reportError.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

internal suspend fun ProfileParamsViewModel.onVerifyByVkClick12(e: Throwable) {
    state.value = state.value.copy(isLoading = false)
    vkInteractor.reportError(e)
}
