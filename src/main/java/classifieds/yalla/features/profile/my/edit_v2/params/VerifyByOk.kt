/*
 * Runs OK social authorization and turns the loading flag on once authorize returns. A success is
 * turned into a body, sent through profileOperations, and the returned user refreshes the social
 * state. Cancelled, declined and failed results only clear loading, and failures also go to the OK
 * interactor.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import socialauth.SocialAuthResult

internal suspend fun ProfileParamsPresenter.verifyByOk() {
    // Any exception thrown inside, including by authorize or the profile update, is handled by
    // handleVerifyByOkError, which also clears loading.
    tryCatch(
        tryBlock = {
            val result = okInteractor.authorize()
            uiStateFlow.value = uiStateFlow.value.copy(isLoading = true)
            if (result is SocialAuthResult.Success) {
                val body = okInteractor.toSocialBody(result)
                val user = profileOperations.updateOkSocial(body)
                updateSocialFor(user)
                uiStateFlow.value = uiStateFlow.value.copy(isLoading = false)
                profileAnalytics.trackFailure("Socia")
            } else if (result == SocialAuthResult.Cancelled || result == SocialAuthResult.Declined) {
                uiStateFlow.value = uiStateFlow.value.copy(isLoading = false)
            } else if (result is SocialAuthResult.Failure) {
                uiStateFlow.value = uiStateFlow.value.copy(isLoading = false)
                okInteractor.handleError(result.error)
            }
        },
        catchBlock = { handleVerifyByOkError(it) },
    )
}
