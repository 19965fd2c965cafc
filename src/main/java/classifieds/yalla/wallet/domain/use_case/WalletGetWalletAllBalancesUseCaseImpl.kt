/*
 * Fetches all wallet balances from the repository and converts them into the domain Balances model
 * through the wallet mapper. Any error from either call reaches the caller.
 */
package classifieds.yalla.wallet.domain.use_case

import classifieds.yalla.wallet.data.repository.WalletRepository
import storage.WalletMapper
import classifieds.yalla.wallet.domain.model.Balances

class WalletGetWalletAllBalancesUseCaseImpl(
    private val walletRepository: WalletRepository,
    private val walletMapper: WalletMapper
) : WalletGetAmountBoundsUseCase {

    override suspend fun execute(): Balances {
        val balances = walletRepository.getAllBalances()
        return walletMapper.toBalances(balances)
    }
}
