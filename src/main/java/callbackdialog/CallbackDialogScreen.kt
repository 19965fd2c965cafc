/*
 * Alert-dialog screen that opens CallbackDialogController, handing over the CallbackDialogBundle
 * as its arguments.
 */
package callbackdialog

import classifieds.yalla.callback_presentation.ui.dialog.CallbackDialogBundle
import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

internal class CallbackDialogScreen(args: CallbackDialogBundle) :
    AlertDialogScreen(CallbackDialogController::class, args)
