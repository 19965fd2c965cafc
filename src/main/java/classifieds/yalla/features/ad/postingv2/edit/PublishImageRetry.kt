/*
 * Retries one image upload, described by the given info, against the ad id held in the presenter's
 * bundle.
 */
package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.features.ad.postingv2.image.UploadImageInfo

class PublishImageRetry(
    private val presenter: EditPostingPresenter,
    private val info: UploadImageInfo,
) {
    suspend fun run() {
        presenter.uploadImageOperations.retry(info, presenter.bundle.adId)
    }
}
