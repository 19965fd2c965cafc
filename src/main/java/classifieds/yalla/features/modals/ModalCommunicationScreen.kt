/*
 * Binds ModalCommunicationController to a screen entry and hands it the ModalCommunicationBundle
 * as its arguments.
 */
package classifieds.yalla.features.modals

import classifieds.yalla.shared.conductor.screens.ControllerScreen

internal class ModalCommunicationScreen(args: ModalCommunicationBundle) :
    ControllerScreen(ModalCommunicationController::class, args, true)
