package classifieds.yalla.wallet.domain.use_case

import model.CoupledWalletAmounts

interface GetCoupledWalletAmountsUseCase {
    /**
     * Suspending; loads the amounts for flowId (auto-refill amounts when autoRefill is true)
     * together with the amount bounds and the auto-refill info.
     */
    suspend fun execute(flowId: Int, autoRefill: Boolean = false): CoupledWalletAmounts
}
