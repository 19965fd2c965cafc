/*
 * Suspending contract that takes a category and a count and returns LevelAchievementsData.
 */
package classifieds.yalla.loyalty.domain.use_case

import category.CategoryId
import loyaltydomain.LevelAchievementsData

interface LoyaltyAddLoyaltyEventUseCase {
    suspend fun execute(categoryId: CategoryId, count: Int): LevelAchievementsData
}
