/*
 * Navigation screen that opens ImageViewerController with the given bundle as its argument.
 */
package classifieds.yalla.features.ad.page.imageviewer

import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class ImageViewerScreen(private val args: ImageViewerBundle) : ControllerScreen(
    ImageViewerController::class, args
)
