/*
 * Turns a gallery event from the app event bus into a request to open the image cropper. It picks
 * the crop shape and aspect ratio from the event's mode and crops only the first picked image.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import android.graphics.Point
import classifieds.yalla.event_bus.AppEvent
import classifieds.yalla.features.gallery.models.GalleryEvent
import classifieds.yalla.shared.crop.CropImageRequest
import classifieds.yalla.shared.crop.ImageCropBundle
import classifieds.yalla.shared.crop.ImageCropExtra
import com.canhub.cropper.CropImageView
import kotlinx.coroutines.flow.FlowCollector

private class CropCollector(private val presenter: ProfileParamsPresenter): FlowCollector<AppEvent> {

    override suspend fun emit(value: AppEvent) {
        if (value !is GalleryEvent) return

        // Mode 5 crops a 6:1 rectangle, every other mode a round 1:1 image
        val (cropShape, aspectRatio) = if (value.mode == 5) {
            CropImageView.CropShape.RECTANGLE to Point(6, 1)
        } else {
            CropImageView.CropShape.OVAL to Point(1, 1)
        }

        // An empty image list opens no cropper.
        val image = value.images.firstOrNull()
        if (image != null) {
            // The whole event is wrapped in ImageCropExtra, so the cropper request carries its
            // mode and images along.
            presenter.router.navigateTo(
                CropImageRequest(ImageCropBundle(594, image.contentUri, ImageCropExtra(value), cropShape, aspectRatio))
            )
        }
    }
}
