/*
 * Loads the level prices for an id from the repository and maps each entry to a category level,
 * keeping the same order.
 */
package classifieds.yalla.loyalty.domain.use_case

import classifieds.yalla.loyalty.data.repository.LoyaltyRepository
import loyalty.mapping.toCategoryLevel

class LoyaltyGetLoyaltyLevelPricesUseCaseImpl(private val loyaltyRepository: LoyaltyRepository) :
    LoyaltyGetLoyaltyLevelPricesUseCase {
    override suspend fun execute(id: Long) = loyaltyRepository
        .getLoyaltyLevelPrices(id)
        .map { it.toCategoryLevel() }
}
