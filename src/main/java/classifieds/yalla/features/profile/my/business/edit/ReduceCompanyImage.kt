/*
 * Puts a new or cleared business cover image into the UI item list.
 */
package classifieds.yalla.features.profile.my.business.edit

import business.gallery.edit.EditBusinessProfileCover
import common.model.Identifiable
import classifieds.yalla.features.profile.my.business.edit.data.api.ImageId

internal fun EditBusinessProfileReducer.reduceCompanyImage(
        uiParams: List<Identifiable>,
        image: ImageId?
): List<Identifiable> {
    // first() throws if no EditBusinessProfileCover is present.
    val cover = uiParams.filterIsInstance<EditBusinessProfileCover>().first()
    // A null image clears both URL and id.
    return replaceItem(uiParams, cover.copy(image = image?.imageUrl, imageId = image?.id))
}
