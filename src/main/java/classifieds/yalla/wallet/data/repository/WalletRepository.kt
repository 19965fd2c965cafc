/*
 * Groups the wallet data operations, each returning a DTO: balances, transactions by query string,
 * replenishment limits, predefined amounts, and reading, setting or disabling auto-refill. The
 * write calls return Unit, except withdrawBonuses, which returns a balance DTO.
 */
package classifieds.yalla.wallet.data.repository

import classifieds.yalla.wallet.data.model.WalletAutoRefillBodyDTO
import classifieds.yalla.wallet.data.model.WalletAutoRefillDTO
import classifieds.yalla.wallet.data.model.WalletBalanceDTO
import classifieds.yalla.wallet.data.model.WalletBalancesDTO
import classifieds.yalla.wallet.data.model.WalletRefillAmountLimitsDTO
import classifieds.yalla.wallet.data.model.WalletRefillPredefinedAmountsDTO
import classifieds.yalla.wallet.data.model.WalletTransactionsDTO

/**
 * Every method is a suspend call to the wallet service.
 */
interface WalletRepository {
    suspend fun disableAutoRefill()

    suspend fun getAllBalances(): WalletBalancesDTO

    suspend fun getAutoRefill(): WalletAutoRefillDTO

    suspend fun getAutoRefillInfo(): WalletAutoRefillBodyDTO

    suspend fun getWalletAccountBalance(): WalletBalanceDTO

    suspend fun getWalletAutoRefillAmounts(): WalletRefillPredefinedAmountsDTO

    /**
     * type chooses which predefined set is returned. getWalletAutoRefillAmounts returns the same
     * DTO type without taking a type.
     */
    suspend fun getWalletPredefinedReplenishmentAmounts(type: Int): WalletRefillPredefinedAmountsDTO

    suspend fun getWalletReplenishmentLimits(): WalletRefillAmountLimitsDTO

    suspend fun getWalletTransactions(query: String): WalletTransactionsDTO

    /**
     * Takes the same body DTO type that getAutoRefillInfo returns.
     */
    suspend fun setWalletAutoRefill(dto: WalletAutoRefillBodyDTO)

    suspend fun withdrawBonuses(): WalletBalanceDTO
}
