/*
 * Handles the add-social-link action. It returns a copy of the rows with an empty link input
 * placed before the add-link row, and it either raises that row's count or drops the row once the
 * limit is reached.
 */
package classifieds.yalla.features.profile.my.business.edit

import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.KeyboardActionType
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import classifieds.yalla.features.profile.my.business.edit.models.SocialProfileLinkVM
import classifieds.yalla.shared.RandomUtils
import business.gallery.edit.AddSocialLinkParamVM
import common.model.Identifiable
import app.resources4.StringResources

internal fun EditBusinessProfileReducer.addSocialLink(
    param: AddSocialLinkParamVM,
    uiParams: List<Identifiable>
): List<Identifiable> {
    // The limit check uses the incoming parameter, but the count that follows is read from the row
    // found in the list.
    if (param.linksSize >= param.maxLinks) return uiParams

    val modifiedUiParams = uiParams.toMutableList()
    val addLinkIndex = modifiedUiParams.indexOfLast { it is AddSocialLinkParamVM }
    val addSocialProfileLinkVM = modifiedUiParams[addLinkIndex] as AddSocialLinkParamVM
    // Example: maxLinks 5 with 4 links gives 5, so the add row is removed; with 2 links the count
    // becomes 3 and the row stays.
    val newLinksSize = addSocialProfileLinkVM.linksSize + 1

    when {
        newLinksSize == param.maxLinks -> modifiedUiParams.removeAt(addLinkIndex)
        else -> modifiedUiParams[addLinkIndex] = addSocialProfileLinkVM.copy(linksSize = newLinksSize)
    }
    // Only the first link gets the section heading as its title, so the heading appears once above
    // the links; later links have an empty title.
    val newLinkVM = SocialProfileLinkVM(
        id = RandomUtils.randomUuidHashCode(),
        input = InputVM(
            id = RandomUtils.randomUuidHashCode().toString(),
            placeholder = resStorage.getString(StringResources.edit_business_insert_social_hint),
            value = "",
            isError = false,
            subLabel = "",
            maxLength = null,
            isRequired = false,
            blockKind = BlockKind.Input,
            blockType = BlockType.Text,
            keyboardActionType = KeyboardActionType.Next,
            title = if (newLinksSize == 1) resStorage.getString(StringResources.edit_business_social_profile) else ""
        ),
        social = null,
        showDelete = true,
        isRequired = false
    )

    // The link takes the add row's old position, so it sits just above that row, or in its place
    // if the row was removed.
    modifiedUiParams.add(addLinkIndex, newLinkVM)
    return modifiedUiParams
}
