/*
 * Wraps an alert list bundle in an alert dialog screen tied to the dialog controller class in this
 * package.
 */
package app.alert.screen

import classifieds.yalla.alert_dialog_presentation.model.AlertListBottomSheetDialogBundle
import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

class AlertListBottomSheetScreen(
    bundle: AlertListBottomSheetDialogBundle
) : AlertDialogScreen(
    AlertListBottomSheetDialogController::class, bundle
)
