/*
 * Runs VK social authorization and turns the loading flag on once authorize returns. A success is
 * turned into a body, sent through profileOperations, and the returned user refreshes the social
 * state. Cancelled, declined and failed results only clear loading, and failures also go to the VK
 * interactor.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import socialauth.SocialAuthResult

internal suspend fun ProfileParamsPresenter.verifyByVk() {
    // Any exception thrown inside, including by authorize or the profile update, is handled by
    // handleVerifyByVkError, which also clears loading.
    tryCatch(
        tryBlock = {
            val result = vkInteractor.authorize()
            uiStateFlow.value = uiStateFlow.value.copy(isLoading = true)
            if (result is SocialAuthResult.Success) {
                val body = vkInteractor.toSocialBody(result)
                val user = profileOperations.updateVkSocial(body)
                updateSocialFor(user)
                uiStateFlow.value = uiStateFlow.value.copy(isLoading = false)
                profileAnalytics.trackFailure("Socia")
            } else if (result == SocialAuthResult.Cancelled || result == SocialAuthResult.Declined) {
                uiStateFlow.value = uiStateFlow.value.copy(isLoading = false)
            } else if (result is SocialAuthResult.Failure) {
                uiStateFlow.value = uiStateFlow.value.copy(isLoading = false)
                vkInteractor.handleError(result.error)
            }
        },
        catchBlock = { handleVerifyByVkError(it) },
    )
}
