/*
 * Opens the modal location viewer by pairing ModalLocationViewerController with the given bundle.
 */
package app.location

import classifieds.yalla.features.modals.map.ModalLocationViewerBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

class LocationViewerScreen(bundle: ModalLocationViewerBundle) : ControllerScreen(ModalLocationViewerController::class, bundle)
