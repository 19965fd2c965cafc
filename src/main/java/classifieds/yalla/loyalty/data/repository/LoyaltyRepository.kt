/*
 * Declares the suspending data-layer calls for loyalty. They add, delete and list micro-market
 * events, fetch level prices by id, fetch one micro-market category or all of them, and save a
 * level. Every result is a data-layer DTO, such as LoyaltyMicroMarketsCategoryDTO.
 */
package classifieds.yalla.loyalty.data.repository

import category.CategoryId
import classifieds.yalla.loyalty.data.model.LoyaltyCategoryLevelDTO
import classifieds.yalla.loyalty.data.model.LoyaltyLevelAchievementsDTO
import classifieds.yalla.loyalty.data.model.LoyaltyMicroMarketEventDTO
import classifieds.yalla.loyalty.data.model.LoyaltyMicroMarketsCategoryDTO
import classifieds.yalla.loyalty.data.model.LoyaltyMicroMarketsDTO
import classifieds.yalla.loyalty.data.model.LoyaltySaveLevelDTO

interface LoyaltyRepository {
    /**
     * Takes a category and a count, and returns the level achievements DTO.
     */
    suspend fun addLoyaltyEvent(categoryId: CategoryId, count: Int): LoyaltyLevelAchievementsDTO

    suspend fun deleteLoyaltyEvent(id: Long)

    suspend fun getLoyaltyEvents(): List<LoyaltyMicroMarketEventDTO>

    suspend fun getLoyaltyLevelPrices(id: Long): List<LoyaltyCategoryLevelDTO>

    suspend fun getMicroMarketById(id: Long): LoyaltyMicroMarketsCategoryDTO

    suspend fun getMicroMarkets(): LoyaltyMicroMarketsDTO

    suspend fun saveLevel(level: Long): LoyaltySaveLevelDTO
}
