/*
 * Posting view contract for picking images: it can open the gallery and show a list of upload
 * items.
 */
package classifieds.yalla.features.ad.page.my.edit.images

import classifieds.yalla.features.ad.postingv2.PostingView
import classifieds.yalla.features.ad.postingv2.image.UploadImageItem

interface PickImageView : PostingView {
    fun showGallery()
    fun setImages(items: List<UploadImageItem>)
}
