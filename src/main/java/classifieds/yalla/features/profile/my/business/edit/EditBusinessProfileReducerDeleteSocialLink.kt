/*
 * Handles deleting a social link row, mirroring phone deletion. It removes rows with the link's
 * id, then either rebuilds the add-link row after the last remaining link or decrements that row's
 * link count.
 */
package classifieds.yalla.features.profile.my.business.edit

import classifieds.yalla.features.profile.my.business.edit.data.api.SocialLinks
import classifieds.yalla.features.profile.my.business.edit.models.SocialProfileLinkVM
import classifieds.yalla.shared.RandomUtils
import business.gallery.edit.AddSocialLinkParamVM
import common.model.Identifiable
import app.resources4.StringResources

internal fun EditBusinessProfileReducer.deleteSocialLink(
    uiParams: List<Identifiable>,
    socialLinks: SocialLinks,
    param: SocialProfileLinkVM
): List<Identifiable> {
    val modifiedUiParams = uiParams.toMutableList()
    // Every row whose id equals the deleted link's id is removed.
    modifiedUiParams.removeIf { c -> c.id() == param.id() }
    val addSocialLinkIndex = modifiedUiParams.indexOfLast { it is AddSocialLinkParamVM }

    // A missing add row means the links were at the limit before this deletion.
    if (addSocialLinkIndex == -1) {
        val newLinksSize = modifiedUiParams.filterIsInstance<SocialProfileLinkVM>().size
        // One past the last remaining link. With no links left, indexOfLast gives -1, so this
        // becomes 0 and the row goes first.
        val lastSocialLinkIndex = modifiedUiParams.indexOfLast { it is SocialProfileLinkVM } + 1
        val addSocialLinkVM = AddSocialLinkParamVM(
            id = RandomUtils.randomUuidHashCode(),
            title = resStorage.getString(StringResources.edit_business_add_social_profile),
            linksSize = newLinksSize,
            maxLinks = socialLinks.maxLinks,
            topDivider = false
        )
        modifiedUiParams.add(lastSocialLinkIndex, addSocialLinkVM)
    } else {
        val addSocialLinkVM = modifiedUiParams[addSocialLinkIndex] as AddSocialLinkParamVM
        // Keeps the row's count matching the links still listed, so a later add is allowed again.
        modifiedUiParams[addSocialLinkIndex] = addSocialLinkVM.copy(linksSize = addSocialLinkVM.linksSize - 1)
    }
    return modifiedUiParams
}
