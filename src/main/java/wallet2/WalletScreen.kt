/*
 * Navigation screen that opens WalletScreenController with the given WalletBundle as its
 * arguments.
 */
package wallet2

import classifieds.yalla.shared.conductor.screens.ControllerScreen
import classifieds.yalla.wallet.ui.controller.wallet.WalletBundle

data class WalletScreen(
    val args: WalletBundle
) : ControllerScreen(
    WalletScreenController::class,
    args
)
