package galleryitems

import classifieds.yalla.features.gallery.models.GalleryItemVM
import media.AddPhotoEntry
import media.AllPhotosEntry
import media.GalleryAlbum

/** The camera cell that leads an album's items (GalleryOperations puts it first). */
typealias CameraItem = AllPhotosEntry

typealias GalleryCameraItem = AllPhotosEntry

/** The cell that opens the full gallery picker (GalleryOperations puts it second). */
typealias GalleryOpenItem = AddPhotoEntry

typealias GalleryPickerItem = AddPhotoEntry

/**
 * One gallery load: the albums, and the just-taken photo to select automatically, if any.
 */
data class GalleryLoadResult(
    val items: List<GalleryAlbum>,
    val matchingItem: GalleryItemVM?
)
