/*
 * A ControllerScreen that names PhotoGalleryImageViewerController as the controller to show and
 * passes the PhotoGalleryBundle as its arguments.
 */
package photogallery

import classifieds.yalla.features.profile.photogallery.image_viewer.PhotoGalleryBundle
import classifieds.yalla.features.profile.photogallery.image_viewer.PhotoGalleryImageViewerController
import classifieds.yalla.shared.conductor.screens.ControllerScreen

class PhotoGalleryEvent(bundle: PhotoGalleryBundle) :
    ControllerScreen(PhotoGalleryImageViewerController::class, bundle)
