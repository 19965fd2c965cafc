package classifieds.yalla.features.csat.presentation.dialog

import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

/**
 * Shows BrasaTorDialogBottomSheet with this bundle as its arguments.
 */
class BrasaTorDialogScreen(bundle: BrasaTorDialogBundle) : AlertDialogScreen(
    BrasaTorDialogBottomSheet::class,
    bundle
)
