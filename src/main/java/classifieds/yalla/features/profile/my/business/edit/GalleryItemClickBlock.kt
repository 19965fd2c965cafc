/*
 * Opens the photo gallery viewer for one gallery: it raises the loading flag, fetches that
 * gallery's images, clears the flag, then navigates with a bundle carrying the images, title and
 * id.
 */
package classifieds.yalla.features.profile.my.business.edit

import business.gallery.edit.PhotoGalleryVM
import classifieds.yalla.features.profile.photogallery.image_viewer.PhotoGalleryBundle
import photogallery.PhotoGalleryEvent

internal class GalleryItemClickBlock(
    private val presenter: EditBusinessProfilePresenter,
    private val photoGallery: PhotoGalleryVM
) {

    suspend fun invoke() {
        presenter._uiState.value = presenter._uiState.value.copy(isLoading = true)
        val images = presenter.photogalleryOperations.getGalleryImages(photoGallery.id)
        // If the fetch throws, this line is skipped and the flag stays set.
        presenter._uiState.value = presenter._uiState.value.copy(isLoading = false)
        presenter.router.navigateToScreen(PhotoGalleryEvent(PhotoGalleryBundle(images, true, photoGallery.title, photoGallery.id, true)))
    }
}
