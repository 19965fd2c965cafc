/*
 * Puts a new or cleared company avatar image into the UI item list.
 */
package classifieds.yalla.features.profile.my.business.edit

import business.gallery.edit.EditProfileAvatar
import common.model.Identifiable
import classifieds.yalla.features.profile.my.business.edit.data.api.ImageId

internal fun EditBusinessProfileReducer.reduceCompanyAvatar(
        uiParams: List<Identifiable>,
        image: ImageId?
): List<Identifiable> {
    // first() throws if no EditProfileAvatar is present.
    val avatar = uiParams.filterIsInstance<EditProfileAvatar>().first()
    // A null image clears both URL and id.
    return replaceItem(uiParams, avatar.copy(image = image?.imageUrl, imageId = image?.id))
}
