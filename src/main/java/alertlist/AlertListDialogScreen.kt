package alertlist

import classifieds.yalla.shared.conductor.screens.AlertDialogScreen
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogBundle
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogController

/**
 * Opens the list alert dialog (AlertListDialogController) built from [bundle].
 */
class AlertListDialogScreen(
    bundle: AlertListDialogBundle
) : AlertDialogScreen(AlertListDialogController::class, bundle)
