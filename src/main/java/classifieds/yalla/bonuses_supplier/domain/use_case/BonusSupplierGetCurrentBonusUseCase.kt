/*
 * Suspending contract that yields the current bonus as a BonusInfo.
 */
package classifieds.yalla.bonuses_supplier.domain.use_case

import model.BonusInfo

interface BonusSupplierGetCurrentBonusUseCase {
    suspend fun getCurrentBonus(): BonusInfo
}
