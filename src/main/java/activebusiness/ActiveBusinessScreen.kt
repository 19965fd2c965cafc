/*
 * Declares the alert-dialog screen that opens ActiveBusinessDialog without arguments.
 */
package activebusiness

import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

class ActiveBusinessScreen : AlertDialogScreen(ActiveBusinessDialog::class, null)
