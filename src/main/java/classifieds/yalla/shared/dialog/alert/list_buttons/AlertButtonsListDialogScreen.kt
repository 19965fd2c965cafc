package classifieds.yalla.shared.dialog.alert.list_buttons

/**
 * Opens AlertButtonsListDialog with the given bundle.
 */
class AlertButtonsListDialogScreen(
    bundle: AlertButtonsListDialogBundle
) : classifieds.yalla.shared.conductor.screens.AlertDialogScreen(AlertButtonsListDialog::class, bundle)
