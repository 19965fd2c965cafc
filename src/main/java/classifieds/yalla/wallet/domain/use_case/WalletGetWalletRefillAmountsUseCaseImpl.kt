/*
 * Picks where refill amounts come from using the autoRefill flag: the auto-refill amounts use case
 * when true, otherwise the predefined replenishment use case for amountId.
 */
package classifieds.yalla.wallet.domain.use_case

import classifieds.yalla.wallet.api.ApiWalletItem

internal class WalletGetWalletRefillAmountsUseCaseImpl(
    private val walletGetWalletAutoRefillAmountsUseCase: WalletGetWalletAutoRefillAmountsUseCase,
    private val walletGetWalletPreregisteredReplenishmentUseCase: WalletGetWalletPreregisteredReplenishmentUseCase,
) : WalletBooleanSuspendUseCase {

    override suspend fun execute(amountId: Int, autoRefill: Boolean): List<ApiWalletItem> =
        if (autoRefill) {
            // amountId is not used on this path.
            walletGetWalletAutoRefillAmountsUseCase.execute() as List<ApiWalletItem>
        } else {
            walletGetWalletPreregisteredReplenishmentUseCase(amountId)
        }
}
