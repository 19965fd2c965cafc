/*
 * Opens the photo viewer for one gallery. It fetches the gallery's images by id while the loading
 * flag is set, then clears the flag. Finally it wraps the images, title and id in a
 * PhotoGalleryBundle and navigates with a PhotoGalleryEvent.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.profile.photogallery.image_viewer.PhotoGalleryBundle
import business.gallery.edit.PhotoGalleryVM
import photogallery.PhotoGalleryEvent

class OpenGalleryTask(
    private val viewModel: ProfileParamsViewModel,
    private val photoGallery: PhotoGalleryVM
) {

    suspend fun run() {
        viewModel.state.value = viewModel.state.value.copy(isLoading = true)
        val imageVMs = viewModel.photogalleryOperations.getGalleryImages(photoGallery.id)
        viewModel.state.value = viewModel.state.value.copy(isLoading = false)
        // Arguments are positional, so their order must match PhotoGalleryBundle's constructor.
        val galleryBundle = PhotoGalleryBundle(
            imageVMs,
            true,
            photoGallery.title,
            photoGallery.id,
            true
        )
        viewModel.router.navigateToScreen(PhotoGalleryEvent(galleryBundle))
    }
}
