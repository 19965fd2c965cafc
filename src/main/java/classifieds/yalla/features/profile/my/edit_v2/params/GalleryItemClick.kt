/*
 * Forwards a tapped gallery photo item, as the single argument, to the view model's
 * onGalleryItemClick handler.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import business.gallery.edit.PhotoGalleryVM

internal class GalleryItemClick(
    private val viewModel: ProfileParamsViewModel,
) : (PhotoGalleryVM) -> Unit {
    override fun invoke(value: PhotoGalleryVM) {
        viewModel.onGalleryItemClick(value)
    }
}
