/*
 * Exposes the wallet server calls behind the WalletRepository interface by delegating each method
 * to WalletApiService. Every call goes through runSuspendCatching and then getOrThrow, so a
 * failure still reaches the caller as the original exception. Coroutine cancellation is rethrown
 * before it can be turned into a failure. No state is kept between calls, and no call order is
 * required.
 */
package classifieds.yalla.wallet.data.repository

import classifieds.yalla.wallet.data.api.WalletApiService
import classifieds.yalla.wallet.data.model.WalletAutoRefillBodyDTO
import classifieds.yalla.wallet.data.model.WalletAutoRefillDTO
import classifieds.yalla.wallet.data.model.WalletBalanceDTO
import classifieds.yalla.wallet.data.model.WalletBalancesDTO
import classifieds.yalla.wallet.data.model.WalletRefillAmountLimitsDTO
import classifieds.yalla.wallet.data.model.WalletRefillPredefinedAmountsDTO
import classifieds.yalla.wallet.data.model.WalletTransactionsDTO
import java.util.concurrent.CancellationException

class WalletRepositoryImpl(private val apiService: WalletApiService) : WalletRepository {

    override suspend fun getAllBalances(): WalletBalancesDTO = runSuspendCatching {
        apiService.getAllBalances()
    }.getOrThrow()

    override suspend fun getWalletAccountBalance(): WalletBalanceDTO = runSuspendCatching {
        apiService.getWalletAccountBalance()
    }.getOrThrow()

    override suspend fun getWalletReplenishmentLimits(): WalletRefillAmountLimitsDTO = runSuspendCatching {
        apiService.getWalletReplenishmentLimits()
    }.getOrThrow()

    /**
     * The type argument is forwarded to the service unchanged; its meaning is defined there.
     */
    override suspend fun getWalletPredefinedReplenishmentAmounts(type: Int): WalletRefillPredefinedAmountsDTO = runSuspendCatching {
        apiService.getWalletPredefinedReplenishmentAmounts(type)
    }.getOrThrow()

    override suspend fun withdrawBonuses(): WalletBalanceDTO = runSuspendCatching {
        apiService.withdrawBonuses()
    }.getOrThrow()

    /**
     * The query string is passed through as is, with no encoding or validation here.
     */
    override suspend fun getWalletTransactions(query: String): WalletTransactionsDTO = runSuspendCatching {
        apiService.getWalletTransactions(query)
    }.getOrThrow()

    override suspend fun getAutoRefillInfo(): WalletAutoRefillBodyDTO = runSuspendCatching {
        apiService.getAutoRefillInfo()
    }.getOrThrow()

    override suspend fun getAutoRefill(): WalletAutoRefillDTO = runSuspendCatching {
        apiService.getAutoRefill()
    }.getOrThrow()

    override suspend fun getWalletAutoRefillAmounts(): WalletRefillPredefinedAmountsDTO = runSuspendCatching {
        apiService.getWalletAutoRefillAmounts()
    }.getOrThrow()

    /**
     * Returns Unit on success; any failure, including a failed request, is thrown from getOrThrow.
     */
    override suspend fun disableAutoRefill() {
        runSuspendCatching {
            apiService.disableAutoRefill()
        }.getOrThrow()
    }

    override suspend fun setWalletAutoRefill(dto: WalletAutoRefillBodyDTO) {
        runSuspendCatching {
            apiService.setWalletAutoRefill(dto)
        }.getOrThrow()
    }

    // Like runCatching, but lets coroutine cancellation propagate instead of wrapping it.
    private inline fun <T> runSuspendCatching(block: () -> T): Result<T> = try {
        Result.success(block())
    } catch (e: CancellationException) {
        // Rethrown so a cancelled coroutine stops instead of the cancellation being captured as an
        // ordinary failure.
        throw e
    } catch (e: Throwable) {
        // Every other Throwable, Errors included, becomes a failure that the calling method's
        // getOrThrow rethrows.
        Result.failure(e)
    }
}
