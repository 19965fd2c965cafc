package classifieds.yalla.wallet.domain.use_case

import classifieds.yalla.wallet.api.ApiWalletItem

interface WalletGetWalletPreregisteredReplenishmentUseCase {
    /**
     * Suspending; returns the predefined one-off replenishment amounts for amountId.
     */
    suspend operator fun invoke(amountId: Int): List<ApiWalletItem>
}
