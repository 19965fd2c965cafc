package classifieds.yalla.features.modals

import classifieds.yalla.shared.conductor.ViewMarker

/**
 * The view of a modal communication form, full screen or bottom sheet; the presenter binds to it
 * on attach.
 */
interface ModalCommunicationView : ViewMarker
