/*
 * Loads the predefined replenishment amounts for an amountId from the repository and maps them
 * with WalletMapper.mapPredefinedAmounts into ApiWalletItem entries; callers invoke the instance
 * like a function, as the refill-amounts use case does.
 */
package classifieds.yalla.wallet.domain.use_case

import classifieds.yalla.wallet.data.repository.WalletRepository
import classifieds.yalla.wallet.api.ApiWalletItem
import storage.WalletMapper

internal class WalletGetWalletPreregisteredReplenishmentUseCaseImpl(
    private val walletRepository: WalletRepository,
    private val walletMapper: WalletMapper,
) : WalletGetWalletPreregisteredReplenishmentUseCase {

    override suspend fun invoke(amountId: Int): List<ApiWalletItem> {
        return walletMapper.mapPredefinedAmounts(walletRepository.getWalletPredefinedReplenishmentAmounts(amountId))
    }
}
