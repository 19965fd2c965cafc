/*
 * Removes one social link from the edited profile's params by passing the fetched profile's link
 * list to the reducer and storing its result in the presenter's UI state.
 */
package classifieds.yalla.features.profile.my.business.edit

import classifieds.yalla.features.profile.my.business.edit.models.SocialProfileLinkVM

internal class DeleteSocialLinkBlock(
    private val presenter: EditBusinessProfilePresenter,
    private val vm: SocialProfileLinkVM
) {

    suspend fun invoke() {
        val socialLinks = presenter.businessOperations.getBusinessProfile().features.socialLinks
        // A null link list leaves the state untouched.
        if (socialLinks != null) {
            presenter._uiState.value = presenter._uiState.value.copy(
                params = presenter.reducer.deleteSocialLink(vm, presenter._uiState.value.params, socialLinks)
            )
        }
    }
}
