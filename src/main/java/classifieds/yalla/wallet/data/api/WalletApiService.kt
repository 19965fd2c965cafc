package classifieds.yalla.wallet.data.api

import ads.Badge
import ads.Caption
import ads.Description
import ads.EncodedName
import ads.Label
import ads.Marker
import ads.NonAsciiValues
import ads.Note
import classifieds.yalla.wallet.data.model.WalletAutoRefillBodyDTO
import classifieds.yalla.wallet.data.model.WalletAutoRefillDTO
import classifieds.yalla.wallet.data.model.WalletBalanceDTO
import classifieds.yalla.wallet.data.model.WalletBalancesDTO
import classifieds.yalla.wallet.data.model.WalletRefillAmountLimitsDTO
import classifieds.yalla.wallet.data.model.WalletRefillPredefinedAmountsDTO
import classifieds.yalla.wallet.data.model.WalletTransactionsDTO

/**
 * Every call here fixes its path except getWalletTransactions.
 */
interface WalletApiService {

    @Description("v3/accounts/balance")
    suspend fun getWalletAccountBalance(): WalletBalanceDTO

    @Description("v3/accounts/all-balances")
    suspend fun getAllBalances(): WalletBalancesDTO

    /**
     * flowId goes out under the name flow_id, the same key WalletAutoRefillBodyDTO carries.
     */
    @Description("v3/wallet-prices")
    suspend fun getWalletPredefinedReplenishmentAmounts(
        @EncodedName("flow_id") flowId: Int
    ): WalletRefillPredefinedAmountsDTO

    @Description("v3/wallet-prices/auto-replenish")
    suspend fun getWalletAutoRefillAmounts(): WalletRefillPredefinedAmountsDTO

    @Description("v3/wallet-price-limits")
    suspend fun getWalletReplenishmentLimits(): WalletRefillAmountLimitsDTO

    /**
     * No path is fixed here, unlike the other calls; the caller passes url instead.
     */
    @Description
    suspend fun getWalletTransactions(@Badge url: String): WalletTransactionsDTO

    /**
     * Carries X-Cache-ByPass: yes, as getAutoRefillInfo does; the other calls here do not.
     */
    @Description("v3/auto-replenish")
    @NonAsciiValues("X-Cache-ByPass: yes")
    suspend fun getAutoRefill(): WalletAutoRefillDTO

    /**
     * Shares its path with getAutoRefill and disableAutoRefill and differs only by annotation. The
     * reply reuses the request type.
     */
    @Note("v3/auto-replenish")
    suspend fun setWalletAutoRefill(@Marker autoReplenishBody: WalletAutoRefillBodyDTO): WalletAutoRefillBodyDTO

    @Description("v3/auto-replenish/info")
    @NonAsciiValues("X-Cache-ByPass: yes")
    suspend fun getAutoRefillInfo(): WalletAutoRefillBodyDTO

    @Label("v3/auto-replenish")
    suspend fun disableAutoRefill()

    /**
     * Replies with one balance, not the main and bonus pair from getAllBalances.
     */
    @Caption("v3/accounts/withdraw-bonuses")
    suspend fun withdrawBonuses(): WalletBalanceDTO
}
