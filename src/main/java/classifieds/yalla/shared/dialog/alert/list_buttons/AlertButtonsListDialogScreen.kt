package classifieds.yalla.shared.dialog.alert.list_buttons

/**
 * Opens AlertButtonsListDialogController with the given bundle.
 */
class AlertButtonsListDialogScreen(
    bundle: AlertButtonsListDialogBundle
) : classifieds.yalla.shared.conductor.screens.AlertDialogScreen(app.alert.buttonlist.AlertButtonsListDialogController::class, bundle)
