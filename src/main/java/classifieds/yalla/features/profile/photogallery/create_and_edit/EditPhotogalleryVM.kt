/*
 * State for one editor row. Only description is mutable, so DescriptionCollector can store typed
 * text in place.
 */
package classifieds.yalla.features.profile.photogallery.create_and_edit

import classifieds.yalla.features.profile.photogallery.image_upload.PhotogalleryUpload

data class EditPhotogalleryVM (
        var description: String = "",
        val imageUri: String? = null,
        val id: String = "",
        val isMain: Boolean = false,
        val photogalleryUpload: PhotogalleryUpload? = null,
        val isEditMode: Boolean = false
) {
    /**
     * True marks the empty "add photo" slot that render draws with a placeholder.
     */
    fun hasNoImageUri() = imageUri == null
}
