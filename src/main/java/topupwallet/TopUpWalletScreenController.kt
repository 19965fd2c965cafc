package topupwallet

import classifieds.yalla.wallet.ui.controller.topup.TopUpWalletBundle
import classifieds.yalla.wallet.ui.controller.topup.TopUpWalletController
import classifieds.yalla.wallet.ui.controller.topup.TopUpWalletViewModel

/**
 * Adds no members; it only forwards viewModel and bundle to TopUpWalletController.
 */
class TopUpWalletScreenController(
    viewModel: TopUpWalletViewModel,
    bundle: TopUpWalletBundle
) : TopUpWalletController(
    viewModel,
    bundle
)
