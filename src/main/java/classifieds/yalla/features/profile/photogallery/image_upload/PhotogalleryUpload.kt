/*
 * Holds one upload's state: its id, the resized file path reused on retry, its status, and the
 * parsed reply once complete.
 */
package classifieds.yalla.features.profile.photogallery.image_upload

import classifieds.yalla.features.profile.photogallery.data.api.responses.ImageUploaded

data class PhotogalleryUpload(
    val id: String,
    val uploadPath: String,
    val imageUploadStatus: ImageUploadStatus,
    val imageUploaded: ImageUploaded?
)
