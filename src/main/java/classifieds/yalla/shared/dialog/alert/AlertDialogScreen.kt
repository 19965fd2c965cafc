package classifieds.yalla.shared.dialog.alert

/**
 * Opens the shared alert dialog (AlertDialogController) built from [bundle].
 */
class AlertDialogScreen(
    bundle: AlertDialogBundle
) : classifieds.yalla.shared.conductor.screens.AlertDialogScreen(AlertDialogController::class, bundle)
