/*
 * Loads the wallet replenishment limits from the repository and converts them into an API price
 * range through the shared wallet mapper.
 */
package classifieds.yalla.wallet.domain.use_case

import classifieds.yalla.wallet.data.repository.WalletRepository
import storage.WalletMapper
import classifieds.yalla.wallet.api.ApiPriceRange

class WalletGetAmountBoundsUseCaseImpl(
    private val walletRepository: WalletRepository,
    private val walletMapper: WalletMapper
) : WalletGetAllBalancesUseCase {

    override suspend fun execute(): ApiPriceRange {
        val bounds = walletRepository.getWalletReplenishmentLimits()
        // The repository result is passed to the mapper unchanged, and any error from either call
        // reaches the caller.
        return walletMapper.toAmountBounds(bounds)
    }
}
