package classifieds.yalla.wallet.domain.use_case

import classifieds.yalla.wallet.domain.model.Balances

interface WalletGetAmountBoundsUseCase {
    /**
     * Suspending; returns the main and bonus balances.
     */
    suspend fun execute(): Balances
}
