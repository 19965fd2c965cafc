package classifieds.yalla.shared.dialog.progress

import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

/**
 * Opens the progress dialog (ProgressDialogController) built from [bundle]; it stays until the
 * router pops it, or back is pressed when the bundle is cancelable.
 */
class ProgressDialogScreen(
    bundle: ProgressDialogBundle
) : AlertDialogScreen(ProgressDialogController::class, bundle)
