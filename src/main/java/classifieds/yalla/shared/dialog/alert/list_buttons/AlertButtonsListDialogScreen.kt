package classifieds.yalla.shared.dialog.alert.list_buttons

import app.alert.buttonlist.AlertButtonsListDialogController

/**
 * Opens AlertButtonsListDialogController with the given bundle.
 */
class AlertButtonsListDialogScreen(
    bundle: AlertButtonsListDialogBundle
) : classifieds.yalla.shared.conductor.screens.AlertDialogScreen(AlertButtonsListDialogController::class, bundle)
