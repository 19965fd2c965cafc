package classifieds.yalla.shared.crop

import android.net.Uri
import app.gallery.GalleryImageSaver

/**
 * Gives the cropper an empty image uri to write the cropped bitmap to.
 */
class ImageCropOperations(private val galleryImageSaver: GalleryImageSaver) {

    fun createImageUri(): Uri = galleryImageSaver.getSaveUri()
}
