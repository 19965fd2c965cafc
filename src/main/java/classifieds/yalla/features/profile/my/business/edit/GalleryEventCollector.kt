/*
 * Turns gallery picks into navigation to the image crop screen. The crop shape depends on the
 * event mode, and the picked event travels with the crop request.
 */
package classifieds.yalla.features.profile.my.business.edit

import android.graphics.Point
import classifieds.yalla.shared.crop.ImageCropScreen
import classifieds.yalla.event_bus.EventTarget
import classifieds.yalla.features.gallery.models.GalleryEvent
import classifieds.yalla.shared.crop.ImageCropBundle
import classifieds.yalla.shared.crop.ImageCropExtra
import com.canhub.cropper.CropImageView
import kotlinx.coroutines.flow.FlowCollector

class GalleryEventCollector(private val presenter: EditBusinessProfilePresenter) : FlowCollector<EventTarget> {

    override suspend fun emit(value: EventTarget) {
        // Events of any other kind on the bus are ignored.
        if (value !is GalleryEvent) return

        // Mode 5 crops a wide rectangle, every other mode a round image
        val (shape, point) = if (value.mode == 5) {
            // Point holds x then y, here 6 and 1, matching the wide rectangle. The oval branch
            // uses 1 and 1.
            CropImageView.CropShape.RECTANGLE to Point(6, 1)
        } else {
            CropImageView.CropShape.OVAL to Point(1, 1)
        }
        // Only the first picked image is cropped. An empty list navigates nowhere.
        value.images.firstOrNull()?.run {
            presenter.router.navigateToScreen(
                ImageCropScreen(
                    ImageCropBundle(
                        594,
                        contentUri,
                        ImageCropExtra(value),
                        shape,
                        point
                    )
                )
            )
        }
    }
}
