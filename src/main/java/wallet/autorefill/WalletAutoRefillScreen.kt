/*
 * Names WalletAutoRefillScreenController as the controller class and hands the bundle to
 * ControllerScreen; as a data class, equal bundles give equal screens.
 */
package wallet.autorefill

import classifieds.yalla.shared.conductor.screens.ControllerScreen
import classifieds.yalla.wallet.ui.controller.autorefill.WalletAutoRefillBundle

data class WalletAutoRefillScreen(
    val args: WalletAutoRefillBundle
) : ControllerScreen(
    WalletAutoRefillScreenController::class,
    args
)
