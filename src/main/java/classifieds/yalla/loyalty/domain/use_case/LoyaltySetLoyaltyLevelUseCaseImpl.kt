/*
 * Saves the loyalty level for a category and returns the repository's reply converted by
 * toSaveLevel.
 */
package classifieds.yalla.loyalty.domain.use_case

import category.CategoryId
import classifieds.yalla.loyalty.data.repository.LoyaltyRepository
import loyalty.mapping.toSaveLevel

class LoyaltySetLoyaltyLevelUseCaseImpl(private val loyaltyRepository: LoyaltyRepository) :
    LoyaltySetLoyaltyLevelUseCase {
    override suspend fun execute(categoryId: CategoryId) = loyaltyRepository
        .saveLevel(categoryId.id)
        .let { it.toSaveLevel() }
}
