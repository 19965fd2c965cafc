/*
 * Saves the field being edited. The Phone block sends the result's phone through updatePhone, and
 * any other block sends its email through updateEmail. For a phone change, the returned user's
 * auth and phone statuses are tracked. A "waiting" status stores that user and opens confirmation
 * for the new phone, while any other status, and every email change, navigates back.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.profile.my.edit_v2.models.ProfileBlockType
import classifieds.yalla.model3.apirequests.UpdateProfileEmailBody
import classifieds.yalla.model3.apirequests.UpdateProfilePhoneBody
import profileupdate.ProfileUpdateData

internal class UpdateMainProfileFieldLambda(
    private val presenter: ProfileParamsPresenter,
    private val result: ProfileUpdateData,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val user = if (presenter.uiStateFlow.value.blockType != ProfileBlockType.Phone) {
            presenter.profileOperations.updateEmail(
                apiRequest = UpdateProfileEmailBody(result.email)
            )
        } else {
            presenter.profileOperations.updatePhone(
                apiRequest = UpdateProfilePhoneBody(result.phone)
            )
        }
        if (presenter.uiStateFlow.value.blockType == ProfileBlockType.Phone) {
            presenter.phoneConfirmationAnalytics.trackPhoneChange(
                phone = result.phone.orEmpty(),
                authStatus = user.authStatus,
                phoneStatus = user.phoneStatus
            )
            // A waiting status means the new phone still has to be confirmed
            if (user.authStatus == "waiting") {
                // Loading is cleared only on this path; both back-navigation paths leave the state
                // as it is.
                presenter.uiStateFlow.value = presenter.uiStateFlow.value.copy(
                    isScreenLoading = false,
                    user = user
                )
                presenter.openConfirmationFor(user, result.phone.orEmpty())
            } else {
                presenter.router.back()
            }
        } else {
            presenter.router.back()
        }
    }
}
