/*
 * Concrete subclass that passes its view model straight to WalletTransactionsHistoryController and
 * adds no behavior; WalletTransactionsHistoryScreen names it.
 */
package wallet.history

import classifieds.yalla.wallet.ui.controller.history.WalletTransactionsHistoryController
import classifieds.yalla.wallet.ui.controller.history.WalletTransactionsHistoryViewModel

class WalletTransactionsHistoryScreenController(
    viewModel: WalletTransactionsHistoryViewModel
) : WalletTransactionsHistoryController(viewModel)
