/*
 * Lists the three states an upload entry can be in.
 */
package classifieds.yalla.features.profile.photogallery.image_upload

enum class ImageUploadStatus {
    LOADING,
    COMPLETE,
    ERROR
}
