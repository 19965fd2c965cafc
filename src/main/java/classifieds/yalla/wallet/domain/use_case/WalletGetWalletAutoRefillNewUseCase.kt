package classifieds.yalla.wallet.domain.use_case

interface WalletGetWalletAutoRefillNewUseCase {
    /**
     * Suspending; true when the auto-refill novelty should still be shown.
     */
    suspend fun execute(): Boolean
}
