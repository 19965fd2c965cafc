/*
 * Declares the callback form as a dialog screen that opens AdPageCallBackFormController with the
 * given bundle.
 */
package classifieds.yalla.features.ad.page.callback

import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

data class AdPageCallBackFormScreen(private val args: AdPageCallBackFormBundle) :
    AlertDialogScreen(AdPageCallBackFormController::class, args)
