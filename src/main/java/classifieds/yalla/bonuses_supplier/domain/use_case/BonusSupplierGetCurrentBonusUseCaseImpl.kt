package classifieds.yalla.bonuses_supplier.domain.use_case

import extensions.orZero
import feature.flags.FlagSource
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import model.BonusInfo

class BonusSupplierGetCurrentBonusUseCaseImpl(
    private val repository: FlagSource,
) : BonusSupplierGetCurrentBonusUseCase {
    override suspend fun getCurrentBonus() = coroutineScope {
        // Both reads start before either is awaited, so they run concurrently; if one fails,
        // coroutineScope cancels the other and rethrows.
        val initialBonusDeferred = async { repository.getInitialBonus().orZero() }
        val perItemBonusDeferred = async { repository.getPerItemBonus().orZero() }
        BonusInfo(
            initial = initialBonusDeferred.await(),
            perItem = perItemBonusDeferred.await(),
        )
    }
}
