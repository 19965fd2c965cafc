/*
 * Builds the list of actions for a photo's options dialog, with each action's title string read
 * once when the helper is created.
 */
package classifieds.yalla.features.ad.postingv2.image

import app.resources4.StringResources
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogCell
import com.lalafo.R.id as ActionResIds
import javax.inject.Inject

class AttachImageDialogTitleHelper @Inject constructor(resStorage: LocalizedResources) {

    private val retryDialogTitle = resStorage.getString(StringResources.all_retry)
    private val galleryDialogTitle = resStorage.getString(StringResources.posting_gallery)
    private val deleteDialogTitle = resStorage.getString(StringResources.posting_delete_photo)

    /**
     * Cells are added in a fixed order: retry, then gallery, then delete. For example, a failed
     * image with no gallery yet and hasDelete true gives all three cells in that order. A finished
     * image with a gallery already and no delete gives an empty list.
     */
    fun getDialogCells(uploadImageInfo: UploadImageInfo, hasGalleryAlready: Boolean, hasDelete: Boolean): List<AlertListDialogCell> {
        val list = mutableListOf<AlertListDialogCell>()
        if (uploadImageInfo.isError) {
            list.add(AlertListDialogCell(ActionResIds.action_retry, retryDialogTitle))
        }
        if (!hasGalleryAlready) {
            list.add(AlertListDialogCell(ActionResIds.action_open_gallery, galleryDialogTitle))
        }
        if (hasDelete) {
            list.add(AlertListDialogCell(ActionResIds.action_delete, deleteDialogTitle))
        }
        return list
    }
}
