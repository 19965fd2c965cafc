package classifieds.yalla.wallet.domain.use_case

import classifieds.yalla.wallet.domain.model.WalletPrice

interface WalletWithdrawBonusesUseCase {
    /**
     * Suspending; moves the bonuses to the main balance and returns the new main balance.
     */
    suspend fun execute(): WalletPrice
}
