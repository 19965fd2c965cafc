/*
 * Deletes an uploaded image behind a progress dialog, then closes the dialog and refreshes
 * progress once the delete returns.
 */
package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.features.ad.postingv2.image.UploadImageInfo

internal suspend fun EditPostingPresenter.deleteImage(uploadImageInfo: UploadImageInfo){
    showProgressDialog()
    // If delete throws, the lines below are skipped, so the dialog stays open.
    uploadImageOperations.delete(uploadImageInfo)
    router.closeProgressDialog()
    updateProgress()
}
