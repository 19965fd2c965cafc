/*
 * Clears the loading flag and passes the error to the OK interactor.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

internal fun ProfileParamsPresenter.handleVerifyByOkError(e: Throwable) {
    uiStateFlow.value = uiStateFlow.value.copy(isLoading = false)
    okInteractor.handleError(e)
}
