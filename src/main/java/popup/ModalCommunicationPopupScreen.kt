/*
 * An AlertDialogScreen for BottomModalCommunicationController, built from the given bundle with
 * the base constructor's third argument set to true.
 */
package popup

import classifieds.yalla.features.modals.ModalCommunicationBundle
import classifieds.yalla.features.modals.bottom.BottomModalCommunicationController
import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

class ModalCommunicationPopupScreen(bundle: ModalCommunicationBundle) : AlertDialogScreen(
    BottomModalCommunicationController::class,
    bundle,
    true
)
