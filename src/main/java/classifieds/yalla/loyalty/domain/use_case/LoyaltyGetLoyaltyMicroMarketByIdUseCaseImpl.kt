/*
 * Looks up one micro market by id in the repository and converts the result into a micro-markets
 * category.
 */
package classifieds.yalla.loyalty.domain.use_case

import classifieds.yalla.loyalty.data.repository.LoyaltyRepository
import loyalty.mapping.toMicroMarketsCategory

class LoyaltyGetLoyaltyMicroMarketByIdUseCaseImpl(
    private val loyaltyRepository: LoyaltyRepository
) : LoyaltyGetLoyaltyMicroMarketByIdUseCase {

    override suspend fun execute(id: Long) = loyaltyRepository.getMicroMarketById(id)
        .let { it.toMicroMarketsCategory() }
}
