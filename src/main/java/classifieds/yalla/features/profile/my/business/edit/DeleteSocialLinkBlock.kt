package classifieds.yalla.features.profile.my.business.edit

import classifieds.yalla.features.profile.my.business.edit.models.SocialProfileLinkVM

/**
 * Nothing is removed and state stays unchanged when the loaded profile has no social links.
 */
internal class DeleteSocialLinkBlock(
    private val presenter: EditBusinessProfilePresenter,
    private val vm: SocialProfileLinkVM
) {

    suspend fun invoke() {
        val socialLinks = presenter.business.loadProfile().features.socialLinks
        if (socialLinks != null) {
            presenter.stateFlow.value = presenter.stateFlow.value.copy(
                galleryItems = presenter.galleryReducer.removeSocialLink(vm, presenter.stateFlow.value.params, socialLinks)
            )
        }
    }
}
