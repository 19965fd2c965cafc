/*
 * Replaces the images of every EditImagesItem among the presenter's view models with the given
 * uploads and leaves all other items as they are.
 */
package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.features.ad.page.EditImagesItem
import classifieds.yalla.features.ad.postingv2.image.UploadImageInfo

class EditImagesUpdate(
    private val presenter: AdEditPresenter,
    private val imageUploads: List<UploadImageInfo>
) {
    fun apply() {
        val newViewModels = presenter.viewModels.map { item ->
            when (item) {
                is EditImagesItem -> item.copy(imageUploads)
                else -> item
            }
        }
        // Photo completeness is computed from the new list before the presenter's view models are
        // replaced.
        presenter.updateCompleteness("photo", newViewModels)
        presenter.viewModels = newViewModels.toList()
    }
}
