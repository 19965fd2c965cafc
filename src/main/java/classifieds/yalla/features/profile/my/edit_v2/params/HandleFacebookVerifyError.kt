/*
 * Hides the progress dialog, then passes a failed Facebook verification error to the Facebook
 * interactor.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

suspend fun ProfileParamsPresenter.handleFacebookVerifyError(error: Throwable) {
    uiStateFlow.value = uiStateFlow.value.copy(showProgressDialog = false)
    facebookInteractor.handleError(error)
}
