/*
 * Forwards each emitted list of upload image items to the presenter's view; a list is dropped when
 * no view is attached.
 */
package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.features.ad.postingv2.image.UploadImageItem
import kotlinx.coroutines.flow.FlowCollector

internal final class ImageUploadsCollector(
    private val presenter: EditPostingPresenter
) : FlowCollector<List<UploadImageItem>> {

    override suspend fun emit(value: List<UploadImageItem>) {
        presenter.view?.setImages(value)
    }
}
