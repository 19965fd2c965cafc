/*
 * Returns the auto-refill amounts held by the repository, converted into API wallet items by the
 * wallet mapper. Any error from either step reaches the caller.
 */
package classifieds.yalla.wallet.domain.use_case

import classifieds.yalla.wallet.data.repository.WalletRepository
import classifieds.yalla.wallet.api.ApiWalletItem
import storage.WalletMapper

class WalletGetWalletAutoRefillAmountsUseCaseImpl(
    private val walletMapper: WalletMapper,
    private val walletRepository: WalletRepository
) : WalletGetWalletAutoRefillAmountsUseCase {

    override suspend fun execute(): List<ApiWalletItem> {
        // The repository result goes straight into the mapper without any filtering.
        return walletMapper.toAutoRefillAmounts(walletRepository.getWalletAutoRefillAmounts())
    }
}
