package classifieds.yalla.wallet.domain.use_case

interface WalletGetWalletAutoRefillInfoUseCase {
    /**
     * Suspending; returns once the call is done.
     */
    suspend fun execute()
}
