/*
 * Loads every photo of the gallery a crop operation belongs to and opens the image viewer at that
 * operation's position.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.features.profile.photogallery.image_viewer.ImageViewerScreen
import classifieds.yalla.features.profile.photogallery.image_viewer.PhotoGalleryBundle
import imagecrop.ImageCropOperations

suspend fun ProfileParamsPresenter.showGalleryItem(photoGallery: ImageCropOperations) {
    // The dialog covers only the suspending load, so it is hidden before navigation; if loadPhotos
    // throws, it stays shown and nothing opens.
    uiStateFlow.value = uiStateFlow.value.copy(showProgressDialog = true)
    val photoGalleryBundles = photogalleryOperations.loadPhotos(photoGallery.id)
    uiStateFlow.value = uiStateFlow.value.copy(showProgressDialog = false)
    router.navigateTo(
        ImageViewerScreen(
            PhotoGalleryBundle(
                photoGalleryBundles,
                true,
                photoGallery.position,
                photoGallery.id,
                true
            )
        )
    )
}
