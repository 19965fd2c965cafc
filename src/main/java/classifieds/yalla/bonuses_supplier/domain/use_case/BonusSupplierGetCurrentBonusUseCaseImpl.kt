/*
 * Builds a BonusInfo from one FlagSource, using the current flag state as the initial bonus and
 * the refreshed flag value as the per-item bonus.
 */
package classifieds.yalla.bonuses_supplier.domain.use_case

import extensions.orZero
import feature.flags.FlagSource
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import model.BonusInfo

class BonusSupplierGetCurrentBonusUseCaseImpl(
    private val repository: FlagSource<Int>,
) : BonusSupplierGetCurrentBonusUseCase {
    /**
     * Both reads run concurrently; if either fails, coroutineScope cancels the other and rethrows.
     */
    override suspend fun getCurrentBonus() = coroutineScope {
        val initialBonusDeferred = async { repository.getFlagState().orZero() }
        val perItemBonusDeferred = async { repository.refreshFlags().orZero() }
        BonusInfo(
            initialBonus = initialBonusDeferred.await(),
            perItemBonus = perItemBonusDeferred.await(),
        )
    }
}
