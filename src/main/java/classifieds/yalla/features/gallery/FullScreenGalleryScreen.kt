/*
 * Navigation screen that opens FullScreenGalleryController with the given GalleryBundle as its
 * arguments.
 */
package classifieds.yalla.features.gallery

import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class FullScreenGalleryScreen(private val args: GalleryBundle) :
	ControllerScreen(FullScreenGalleryController::class, args)
