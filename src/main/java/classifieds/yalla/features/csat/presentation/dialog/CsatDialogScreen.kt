package classifieds.yalla.features.csat.presentation.dialog

import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

/**
 * Shows CsatDialogBottomSheet with this bundle as its arguments.
 */
class CsatDialogScreen(bundle: CsatDialogBundle) : AlertDialogScreen(
    CsatDialogBottomSheet::class,
    bundle
)
