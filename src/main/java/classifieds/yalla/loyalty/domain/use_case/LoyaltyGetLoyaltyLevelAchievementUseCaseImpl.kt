/*
 * Adds a loyalty event for a category and level through the repository, then converts the
 * repository's reply into level achievements.
 */
package classifieds.yalla.loyalty.domain.use_case

import category.CategoryId
import classifieds.yalla.loyalty.data.repository.LoyaltyRepository
import loyalty.mapping.toLevelAchievements

class LoyaltyGetLoyaltyLevelAchievementUseCaseImpl(private val loyaltyRepository: LoyaltyRepository) :
    LoyaltyAddLoyaltyEventUseCase {
    override suspend fun execute(categoryId: CategoryId, level: Int) = loyaltyRepository
        .addLoyaltyEvent(categoryId, level)
        .let { it.toLevelAchievements() }
}
