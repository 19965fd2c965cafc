package classifieds.yalla.shared.crop

import app.gallery.ImageCropController
import classifieds.yalla.shared.conductor.screens.ControllerScreen

/**
 * Opens ImageCropController with the crop bundle.
 */
data class ImageCropScreen(private val bundle: ImageCropBundle) :
	ControllerScreen(ImageCropController::class, bundle)
