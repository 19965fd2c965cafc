/*
 * Event-bus payload carrying the upload info of the picked images.
 */
package classifieds.yalla.features.ad.page.my.edit.images

import classifieds.yalla.event_bus.EventTarget
import classifieds.yalla.features.ad.postingv2.image.UploadImageInfo

data class PickedImagesEvent(val images: List<UploadImageInfo>) : EventTarget
