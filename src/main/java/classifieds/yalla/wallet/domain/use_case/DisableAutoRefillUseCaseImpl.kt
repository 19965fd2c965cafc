/*
 * Turns auto-refill off by delegating to the repository's disableAutoRefill call, with no result
 * and no mapping.
 */
package classifieds.yalla.wallet.domain.use_case

import classifieds.yalla.wallet.data.repository.WalletRepository

internal class DisableAutoRefillUseCaseImpl(
    private val walletRepository: WalletRepository,
) : WalletGetWalletAutoRefillInfoUseCase {

    override suspend fun execute() {
        walletRepository.disableAutoRefill()
    }
}
