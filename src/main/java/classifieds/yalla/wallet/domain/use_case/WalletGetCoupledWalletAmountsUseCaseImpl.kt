package classifieds.yalla.wallet.domain.use_case

import country.BusinessProfileProvider
import model.CoupledWalletAmounts

class WalletGetCoupledWalletAmountsUseCaseImpl(
    private val walletGetWalletReplenishmentSumsUseCase: WalletBooleanSuspendUseCase,
    private val walletGetAmountBoundsUseCase: WalletGetAllBalancesUseCase,
    private val walletGetWalletAutoRefillInfoUseCase: WalletSetAutoRefillUseCase,
    private val businessProfileProvider: BusinessProfileProvider,
) : GetCoupledWalletAmountsUseCase {

    override suspend fun getCoupledWalletAmounts(
        networkErrorHandler: Int,
        errorAction: Boolean
    ): CoupledWalletAmounts {
        // The four lookups run one after another, so the total wait is the sum of all four.
        val amounts = walletGetWalletReplenishmentSumsUseCase.execute(
            params = networkErrorHandler,
            executionOrder = errorAction
        )
        val bounds = walletGetAmountBoundsUseCase.execute()
        // The flag is inverted here, so refill details are requested only when errorAction is
        // false.
        val refillInfo = walletGetWalletAutoRefillInfoUseCase.execute(
            params = !errorAction
        )
        val contractorId = businessProfileProvider.getBusinessProfileId()
        return CoupledWalletAmounts(amounts, bounds, refillInfo, contractorId)
    }

}
