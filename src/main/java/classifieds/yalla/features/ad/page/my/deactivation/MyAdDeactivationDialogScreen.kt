/*
 * Declares the navigation screen that opens MyAdDeactivationDialog as an alert-style dialog and
 * passes the deactivation bundle to it as its arguments.
 */
package classifieds.yalla.features.ad.page.my.deactivation

import classifieds.yalla.features.ad.page.my.deactivation.bundle.MyAdDeactivationDialogBundle
import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

data class MyAdDeactivationDialogScreen(
    private val args: MyAdDeactivationDialogBundle
) : AlertDialogScreen(controllerClass = MyAdDeactivationDialog::class, args = args)
