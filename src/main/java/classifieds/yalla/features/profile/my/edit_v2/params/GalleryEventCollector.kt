/*
 * Listens for gallery events on the event bus and opens the image crop screen for the first picked
 * image. Any other event type is ignored.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import android.graphics.Point
import classifieds.yalla.shared.crop.ImageCropScreen
import classifieds.yalla.event_bus.EventTarget
import classifieds.yalla.features.gallery.models.GalleryEvent
import classifieds.yalla.shared.crop.ImageCropBundle
import classifieds.yalla.shared.crop.ImageCropExtra
import com.canhub.cropper.CropImageView
import kotlinx.coroutines.flow.FlowCollector

class GalleryEventCollector(private val model: ProfileParamsViewModel) : FlowCollector<EventTarget> {

    override suspend fun emit(value: EventTarget) {
        handleEvent(value)
    }

    private suspend fun handleEvent(event: EventTarget) {
        if (event is GalleryEvent) {
            // Mode 5 crops to a 6:1 rectangle, every other mode to a 1:1 oval
            val cropData = if (event.mode == 5) {
                CropImageView.CropShape.RECTANGLE to Point(6, 1)
            } else {
                CropImageView.CropShape.OVAL to Point(1, 1)
            }
            // Only the first image is cropped. An empty image list opens nothing.
            event.images.firstOrNull()?.let {
                // The whole gallery event travels in the crop extra. The shape and aspect ratio
                // chosen above set the crop frame.
                val crop = ImageCropBundle(594, it.contentUri, ImageCropExtra(event), cropData.first, cropData.second)
                model.router.navigateToScreen(ImageCropScreen(crop))
            }
        }
    }
}
