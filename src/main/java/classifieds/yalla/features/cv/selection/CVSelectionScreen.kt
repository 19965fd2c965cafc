/*
 * Points navigation at CVSelectionController with this bundle as arguments; as a data class, equal
 * bundles give equal screens.
 */
package classifieds.yalla.features.cv.selection

import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class CVSelectionScreen(private val args: CVSelectionBundle) : ControllerScreen(
    CVSelectionController::class, args
)
