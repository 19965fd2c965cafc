package classifieds.yalla.wallet.domain.use_case

import model.AutoRefillInfo

interface WalletSetAutoRefillUseCase {
    /**
     * Suspending; the flag says whether the stored auto-refill details are loaded too.
     */
    suspend fun execute(params: Boolean): AutoRefillInfo
}
