/*
 * Collects four wallet values one after another: replenishment sums, amount bounds, auto-refill
 * info and the business profile id. It then bundles them into a single CoupledWalletAmounts. Each
 * call suspends in turn, so the total wait is the sum of all four, and an exception from any of
 * them ends the whole call.
 */
package classifieds.yalla.wallet.domain.use_case

import businessprofile.BusinessProfileProvider
import classifieds.yalla.wallet.api.ApiPriceRange
import classifieds.yalla.wallet.api.ApiWalletItem
import model.CoupledWalletAmounts

class WalletGetCoupledWalletAmountsUseCaseImpl(
    private val walletGetWalletReplenishmentSumsUseCase: WalletBooleanSuspendUseCase,
    private val walletGetAmountBoundsUseCase: WalletGetAllBalancesUseCase,
    private val walletGetWalletAutoRefillInfoUseCase: WalletSetAutoRefillUseCase,
    private val businessProfileProvider: BusinessProfileProvider,
) : GetCoupledWalletAmountsUseCase {

    override suspend fun execute(
        networkErrorHandler: Int,
        errorAction: Boolean
    ): CoupledWalletAmounts {
        val amounts = walletGetWalletReplenishmentSumsUseCase.execute(
            networkErrorHandler,
            errorAction
        ) as List<ApiWalletItem>
        // This cast throws if the bounds use case returns anything other than an ApiPriceRange.
        val bounds = walletGetAmountBoundsUseCase.execute() as ApiPriceRange
        // Refill info is requested with the opposite of errorAction: errorAction = true passes
        // false, and errorAction = false passes true.
        val refillInfo = walletGetWalletAutoRefillInfoUseCase.execute(
            params = !errorAction
        )
        val contractorId = businessProfileProvider.getBusinessProfileId()
        return CoupledWalletAmounts(amounts, bounds, refillInfo, contractorId)
    }

}
