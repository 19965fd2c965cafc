package classifieds.yalla.wallet.domain.use_case

internal class WalletGetWalletRefillAmountsUseCaseImpl(
    private val walletGetWalletAutoRefillAmountsUseCase: WalletGetWalletAutoRefillAmountsUseCase,
    private val walletGetWalletPreregisteredReplenishmentUseCase: WalletGetWalletPreregisteredReplenishmentUseCase,
) : WalletGetWalletRefillAmountsUseCase {

    /**
     * amountId only applies to one-off replenishment. With autoRefill it is ignored.
     */
    override suspend fun invoke(amountId: Int, autoRefill: Boolean): WalletList =
        if (autoRefill) {
            walletGetWalletAutoRefillAmountsUseCase()
        } else {
            walletGetWalletPreregisteredReplenishmentUseCase(amountId)
        }
}
