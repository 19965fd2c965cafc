/*
 * Declares the mappings from loyalty domain data to presentation models. These cover a header
 * built from achievements and a title, reward statuses from LoyaltyRewards, level item lists, and
 * single category models. Only mapHeader and mapCategories are non-suspending.
 */
package classifieds.yalla.loyalty_presentation.mapper

import loyalty2.LoyaltyCategoryLevelModel
import loyalty2.LoyaltyLevelModel
import loyalty2.LoyaltyMicroMarketAchievementModel
import loyalty2.LoyaltyRewardStatusModel
import loyaltydomain.LevelAchievementsData
import loyaltydomain.LoyaltyCategoryLevel
import loyaltydomain.LoyaltyMicroMarketsCategory
import loyaltydomain.LoyaltyRewards

interface LoyaltyMapper {

    fun mapHeader(data: LevelAchievementsData, title: String): LoyaltyMicroMarketAchievementModel

    fun mapCategories(loyaltyRewards: LoyaltyRewards): List<LoyaltyRewardStatusModel>

    /**
     * Besides the levels, takes the current level and two display switches that shape the returned
     * models.
     */
    suspend fun mapItems(
        loyalityList: List<LoyaltyCategoryLevel>,
        currentLevel: Int,
        isPaidMaximum: Boolean,
        shouldBeHighlighted: Boolean
    ): List<LoyaltyCategoryLevelModel>

    suspend fun mapRewardItems(rewards: List<LoyaltyMicroMarketsCategory>): List<LoyaltyLevelModel>

    suspend fun mapToLoyaltyData(loyaltyMicroMarketsCategory: LoyaltyMicroMarketsCategory): LoyaltyLevelModel
}
