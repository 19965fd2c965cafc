package wallet.autorefill

import classifieds.yalla.wallet.ui.controller.autorefill.WalletAutoRefillBundle
import classifieds.yalla.wallet.ui.controller.autorefill.WalletAutoRefillController
import classifieds.yalla.wallet.ui.controller.autorefill.WalletAutoRefillViewModel

/**
 * Adds no members; it only forwards bundle and viewModel to WalletAutoRefillController.
 */
class WalletAutoRefillScreenController(
    bundle: WalletAutoRefillBundle,
    viewModel: WalletAutoRefillViewModel
) : WalletAutoRefillController(
    bundle,
    viewModel
)
