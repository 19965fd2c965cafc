/*
 * Exposes the shared CallbackDialog as an internal controller class, passing its bundle and view
 * model straight to the parent.
 */
package callbackdialog

import classifieds.yalla.callback_presentation.ui.dialog.CallbackDialog
import classifieds.yalla.callback_presentation.ui.dialog.CallbackDialogBundle
import classifieds.yalla.callback_presentation.ui.dialog.CallbackDialogViewModel

internal class CallbackDialogController(bundle: CallbackDialogBundle, viewModel: CallbackDialogViewModel) :
    CallbackDialog(bundle, viewModel)
