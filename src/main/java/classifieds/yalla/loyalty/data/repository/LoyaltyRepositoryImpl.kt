/*
 * Implements LoyaltyRepository by forwarding each call straight to LoyaltyApiService, with no
 * state or caching. Results come back unchanged, and nothing catches service exceptions, so they
 * reach callers as they are.
 */
package classifieds.yalla.loyalty.data.repository

import category.CategoryId
import classifieds.yalla.loyalty.data.api.LoyaltyApiService
import classifieds.yalla.loyalty.data.model.LoyaltyLevelAchievementsDTO
import classifieds.yalla.loyalty.data.model.LoyaltyCategoryLevelDTO
import classifieds.yalla.loyalty.data.model.LoyaltyMicroMarketsCategoryDTO
import classifieds.yalla.loyalty.data.model.LoyaltyMicroMarketsDTO
import classifieds.yalla.loyalty.data.model.LoyaltySaveLevelDTO

class LoyaltyRepositoryImpl(
    private val apiService: LoyaltyApiService
) : LoyaltyRepository {

    /**
     * Unwraps CategoryId to its raw id and calls getLevelAchievements with that id and level.
     */
    override suspend fun addLoyaltyEvent(
        categoryId: CategoryId,
        level: Int
    ): LoyaltyLevelAchievementsDTO = apiService.getLevelAchievements(categoryId.id, level)

    /**
     * Any value the service call returns is dropped, so callers only see failure as a thrown
     * exception.
     */
    override suspend fun deleteLoyaltyEvent(id: Long) {
        apiService.deleteLoyaltyEvent(id)
    }

    /**
     * The return type is inferred from the service method.
     */
    override suspend fun getLoyaltyEvents() = apiService.getLoyaltyEvents()

    override suspend fun getLoyaltyLevelPrices(cityId: Long): List<LoyaltyCategoryLevelDTO> =
        apiService.getLoyaltyLevelPrices(cityId)

    /**
     * The cityId is passed through as the lookup key.
     */
    override suspend fun getMicroMarketById(cityId: Long): LoyaltyMicroMarketsCategoryDTO =
        apiService.getMicroMarketById(cityId)

    override suspend fun getMicroMarkets(): LoyaltyMicroMarketsDTO = apiService.getMicroMarkets()

    override suspend fun saveLevel(cityId: Long): LoyaltySaveLevelDTO = apiService.saveLevel(cityId)

}
