/*
 * Controller for WalletScreen that adds nothing of its own and passes the view model and bundle
 * straight to WalletController.
 */
package wallet2

import classifieds.yalla.wallet.ui.controller.wallet.WalletBundle
import classifieds.yalla.wallet.ui.controller.wallet.WalletController
import classifieds.yalla.wallet.ui.controller.wallet.WalletViewModel

class WalletScreenController(
    viewModel: WalletViewModel,
    bundle: WalletBundle
) : WalletController(
    viewModel,
    bundle
)
