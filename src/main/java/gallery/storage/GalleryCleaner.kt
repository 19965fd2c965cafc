/*
 * Clearing the gallery only delegates to the storage's media file scan.
 */
package gallery.storage

import classifieds.yalla.features.gallery.GalleryStorage

class GalleryCleaner(private val galleryStorage: GalleryStorage) {

    suspend fun clearGallery() {
        galleryStorage.scanMediaFiles()
    }
}
