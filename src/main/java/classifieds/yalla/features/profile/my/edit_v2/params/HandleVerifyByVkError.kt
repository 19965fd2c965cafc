/*
 * Clears the loading flag and passes the error to the VK interactor.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

internal fun ProfileParamsPresenter.handleVerifyByVkError(e: Throwable) {
    uiStateFlow.value = uiStateFlow.value.copy(isLoading = false)
    vkInteractor.handleError(e)
}
