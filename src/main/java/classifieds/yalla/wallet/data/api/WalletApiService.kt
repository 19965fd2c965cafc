/*
 * Declares the wallet's HTTP calls for Retrofit as suspend functions, each returning one of the
 * model DTOs decoded from the response body. Balance reads, refill price lists and limits, and
 * transaction pages are plain GETs. Auto-refill is read through getAutoRefill or
 * getAutoRefillInfo, written with a POST and switched off with a DELETE.
 */
package classifieds.yalla.wallet.data.api

import ads.Caption
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import classifieds.yalla.wallet.data.model.WalletAutoRefillBodyDTO
import classifieds.yalla.wallet.data.model.WalletAutoRefillDTO
import classifieds.yalla.wallet.data.model.WalletBalanceDTO
import classifieds.yalla.wallet.data.model.WalletBalancesDTO
import classifieds.yalla.wallet.data.model.WalletRefillAmountLimitsDTO
import classifieds.yalla.wallet.data.model.WalletRefillPredefinedAmountsDTO
import classifieds.yalla.wallet.data.model.WalletTransactionsDTO

interface WalletApiService {

    @GET("v3/accounts/balance")
    suspend fun getWalletAccountBalance(): WalletBalanceDTO

    @GET("v3/accounts/all-balances")
    suspend fun getAllBalances(): WalletBalancesDTO

    /**
     * The flow_id query value matches the flowId field sent in WalletAutoRefillBodyDTO.
     */
    @GET("v3/wallet-prices")
    suspend fun getWalletPredefinedReplenishmentAmounts(
        @Query("flow_id") flowId: Int
    ): WalletRefillPredefinedAmountsDTO

    @GET("v3/wallet-prices/auto-replenish")
    suspend fun getWalletAutoRefillAmounts(): WalletRefillPredefinedAmountsDTO

    @GET("v3/wallet-price-limits")
    suspend fun getWalletReplenishmentLimits(): WalletRefillAmountLimitsDTO

    @GET
    suspend fun getWalletTransactions(@Url url: String): WalletTransactionsDTO

    /**
     * Both auto-refill reads send this header; no other call here does.
     */
    @GET("v3/auto-replenish")
    @Headers("X-Cache-ByPass: yes")
    suspend fun getAutoRefill(): WalletAutoRefillDTO

    @POST("v3/auto-replenish")
    suspend fun setWalletAutoRefill(@Body autoReplenishBody: WalletAutoRefillBodyDTO): WalletAutoRefillBodyDTO

    @GET("v3/auto-replenish/info")
    @Headers("X-Cache-ByPass: yes")
    suspend fun getAutoRefillInfo(): WalletAutoRefillBodyDTO

    @DELETE("v3/auto-replenish")
    suspend fun disableAutoRefill()

    @Caption("v3/accounts/withdraw-bonuses")
    suspend fun withdrawBonuses(): WalletBalanceDTO
}
