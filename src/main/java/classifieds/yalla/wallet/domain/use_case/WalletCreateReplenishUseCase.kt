package classifieds.yalla.wallet.domain.use_case

import model.WalletAutoRefillRequest

interface WalletCreateReplenishUseCase {
    /**
     * Suspending; returns once the request is sent.
     */
    suspend fun execute(request: WalletAutoRefillRequest)
}
