/*
 * Applies each picked images event to the presenter: updates its images, stores the event as
 * pickedImages, then enables editing.
 */
package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.features.ad.page.my.edit.images.PickedImagesEvent
import kotlinx.coroutines.flow.FlowCollector

class AdEditPresenterPickedImagesCollector(
    private val presenter: AdEditPresenter
) : FlowCollector<PickedImagesEvent> {
    override suspend fun emit(value: PickedImagesEvent) {
        presenter.updateImages(value.images)
        presenter.pickedImages = value
        // Editing is enabled only after both the images and the stored event have been updated.
        presenter.onEditEnabled()
    }
}
