/*
 * Applies a social link chosen in an alert dialog: the reducer updates the parameter items with
 * the carried link, given the profile's social links, and the state stores them marked as edited.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.profile.my.business.edit.models.SocialProfileLinkVM
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import wrappers.toItemList

private class SocialLinkPickedAction(
        private val presenter: ProfileParamsPresenter,
        private val result: AlertDialogResult
) {

    suspend fun run() {
        // A missing profile, features or social links list ends the action with the state
        // untouched.
        val profile = presenter.uiState.value.profile ?: return
        val profileFeaturesDm = profile.features ?: return
        val socialLinks = profileFeaturesDm.socialLinks?: return

        presenter.uiStateFlow.run {
            val state = value
            val socialProfileLinkVM = result.extra as SocialProfileLinkVM
            val newState = presenter.editBusinessReducer.updateSocialLink(socialProfileLinkVM, value.parameters.items, socialLinks)
            value = state.copy(items = newState.toItemList(), isEdited = true)
        }
    }
}
