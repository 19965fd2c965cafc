package cyderia

import classifieds.yalla.bonuses_buyer_presentation.screens.success.BrataTecSuccessBundle
import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

/**
 * Shows the buyer bonus success screen as an alert dialog, built from the given bundle.
 */
data class BrataTecSuccessScreen(private val args: BrataTecSuccessBundle)
    : AlertDialogScreen(BrataTecSuccessScreenController::class, args)
