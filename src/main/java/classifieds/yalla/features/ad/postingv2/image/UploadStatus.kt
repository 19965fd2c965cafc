/*
 * Lifecycle states an image upload can be in.
 */
package classifieds.yalla.features.ad.postingv2.image

enum class UploadStatus {
    PROGRESS,
    COMPLETE,
    ERROR,
    NONE
}
