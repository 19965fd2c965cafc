/*
 * Asks the repository to withdraw bonuses and returns the resulting balance, mapped by
 * WalletMapper.mapBalance into a WalletPrice just as the current-balance use case does.
 */
package classifieds.yalla.wallet.domain.use_case

import classifieds.yalla.wallet.data.repository.WalletRepository
import storage.WalletMapper
import classifieds.yalla.wallet.domain.model.WalletPrice

internal class WalletSetWalletWithdrawBonusesUseCaseImpl(
    private val walletMapper: WalletMapper,
    private val walletRepository: WalletRepository,
) : WalletWithdrawBonusesUseCase {

    override suspend fun execute(): WalletPrice {
        return walletMapper.mapBalance(walletRepository.withdrawBonuses())
    }
}
