package classifieds.yalla.wallet.domain.use_case

import classifieds.yalla.wallet.domain.model.WalletPrice

interface WalletGetWalletCurrentBalanceUseCase {
    /**
     * Suspending; returns the current wallet balance.
     */
    suspend fun execute(): WalletPrice
}
