/*
 * Fetches the current wallet account balance from the repository and passes the raw result through
 * WalletMapper.mapBalance to return it as a WalletPrice.
 */
package classifieds.yalla.wallet.domain.use_case

import classifieds.yalla.wallet.data.repository.WalletRepository
import storage.WalletMapper
import classifieds.yalla.wallet.domain.model.WalletPrice

internal class WalletGetWalletCurrentBalanceUseCaseImpl(
    private val walletRepository: WalletRepository,
    private val walletMapper: WalletMapper,
) : WalletGetWalletCurrentBalanceUseCase {

    override suspend fun execute(): WalletPrice {
        return walletMapper.mapBalance(walletRepository.getWalletAccountBalance())
    }
}
