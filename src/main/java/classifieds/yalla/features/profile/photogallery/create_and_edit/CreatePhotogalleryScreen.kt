/*
 * Navigation screen that opens EditPhotogalleryController, passing the gallery bundle as its
 * arguments.
 */
package classifieds.yalla.features.profile.photogallery.create_and_edit

import classifieds.yalla.features.profile.photogallery.image_viewer.PhotoGalleryBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

/**
 * Shares its controller class with PhotoGalleryEditScreen.
 */
class CreatePhotogalleryScreen(bundle: PhotoGalleryBundle) :
    ControllerScreen(EditPhotogalleryController::class, bundle)
