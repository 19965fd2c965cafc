/*
 * Gives the shared alert list bottom sheet dialog a concrete class in this package.
 */
package app.alert.screen

import classifieds.yalla.alert_dialog_presentation.model.AlertListBottomSheetDialogBundle
import classifieds.yalla.alert_dialog_presentation.ui.bottom_sheet_list.AlertListBottomSheetDialog
import classifieds.yalla.alert_dialog_presentation.ui.bottom_sheet_list.AlertListBottomSheetDialogPresenter

/**
 * Adds no behaviour; its class literal is what the alert list screen uses to name this dialog.
 */
class AlertListBottomSheetDialogController(
    viewModel: AlertListBottomSheetDialogPresenter,
    bundle: AlertListBottomSheetDialogBundle
) : AlertListBottomSheetDialog(viewModel, bundle)
