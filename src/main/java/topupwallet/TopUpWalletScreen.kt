/*
 * Ties a TopUpWalletBundle to TopUpWalletScreenController; as a data class, screens with equal
 * bundles compare equal.
 */
package topupwallet

import classifieds.yalla.shared.conductor.screens.ControllerScreen
import classifieds.yalla.wallet.ui.controller.topup.TopUpWalletBundle

data class TopUpWalletScreen(
    val args: TopUpWalletBundle
) : ControllerScreen(
    TopUpWalletScreenController::class,
    args
)
