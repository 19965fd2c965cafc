/*
 * Screen entry that names WalletTransactionsHistoryScreenController as its controller class.
 */
package wallet.history

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class WalletTransactionsHistoryScreen : ControllerScreen(WalletTransactionsHistoryScreenController::class)
