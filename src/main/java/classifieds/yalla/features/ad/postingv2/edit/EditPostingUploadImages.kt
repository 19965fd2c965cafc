/*
 * Uploads gallery items against the stored ad id.
 */
package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.features.gallery.models.GalleryItemVM

internal suspend fun EditPostingPresenter.uploadImages(list: List<GalleryItemVM>){
    // The !! throws when storage has no ad id.
    uploadImageOperations.upload(list, postingStorage.adId()!!)
}
