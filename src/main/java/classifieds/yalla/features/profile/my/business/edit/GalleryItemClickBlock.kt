package classifieds.yalla.features.profile.my.business.edit

import businessmodels.PhotoGalleryItem
import classifieds.yalla.features.profile.photogallery.image_viewer.PhotoGalleryBundle
import photogallery.PhotoGalleryEvent

internal class GalleryItemClickBlock(
    private val presenter: EditBusinessProfilePresenter,
    private val photoGallery: PhotoGalleryItem
) {

    suspend fun invoke() {
        presenter.stateFlow.value = presenter.stateFlow.value.copy(isLoading = true)
        val images = presenter.profileOperation.getGalleryImages(photoGallery.id)
        // The loading flag is cleared before navigating. If the image fetch throws, this line is
        // skipped and the error block must clear it.
        presenter.stateFlow.value = presenter.stateFlow.value.copy(isLoading = false)
        presenter.router.navigateTo(PhotoGalleryEvent(PhotoGalleryBundle(images, true, photoGallery.title, photoGallery.id, true)))
    }
}
