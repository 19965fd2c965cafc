/*
 * Hides the progress dialog, then both logs a failed Google verification error and shows it.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

suspend fun ProfileParamsPresenter.handleGoogleVerifyError(error: Throwable) {
    uiStateFlow.value = uiStateFlow.value.copy(showProgressDialog = false)
    googleAuthInteractor.logError(error)
    googleAuthInteractor.showError(error)
}
