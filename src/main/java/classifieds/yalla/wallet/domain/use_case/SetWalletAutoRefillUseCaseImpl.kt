/*
 * Converts an auto-refill request into its transfer form and passes it to the wallet repository,
 * returning nothing to the caller.
 */
package classifieds.yalla.wallet.domain.use_case

import classifieds.yalla.wallet.data.repository.WalletRepository
import mapper.toDto
import model.WalletAutoRefillRequest

class SetWalletAutoRefillUseCaseImpl(
    private val walletRepository: WalletRepository
) : WalletCreateReplenishUseCase {

    override suspend fun execute(request: WalletAutoRefillRequest) {
        // The conversion runs first, so a request that fails to convert never reaches the
        // repository.
        val dto = request.toDto()
        walletRepository.setWalletAutoRefill(dto)
    }
}
