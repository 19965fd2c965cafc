/*
 * Row with the images being edited and an optional tip, whose id comes from the image list's
 * hashCode.
 */
package classifieds.yalla.features.ad.page

import classifieds.yalla.ads_presentation.model.CompletenessModel
import classifieds.yalla.features.ad.postingv2.image.UploadImageInfo

data class EditImagesItem(
        val images: List<UploadImageInfo>,
        val tipItem: CompletenessModel?
) : AppContextProvider {

    /**
     * Equal image lists give equal ids, and a change to the list usually changes the id.
     */
    override fun id() = images.hashCode().toLong()
}
