/*
 * Finds the highest micro-market level the repository holds.
 */
package classifieds.yalla.loyalty.domain.use_case

import classifieds.yalla.loyalty.data.repository.LoyaltyRepository

class LoyaltyGetLoyaltyMaxMicroMarketsLevelUseCaseImpl(private val loyaltyRepository: LoyaltyRepository) :
    GetLoyaltyBalanceUseCase {
    // The given category, if any, counts as level 0
    override suspend fun getMaxMicroMarketsLevel(categoryId: Long?) = loyaltyRepository
        .getMicroMarkets()
        .microMarkets
        ?.map { if (categoryId != null && it.categoryId == categoryId) 0 else it.level ?: 0 }
        ?.maxOrNull() ?: 0
}
