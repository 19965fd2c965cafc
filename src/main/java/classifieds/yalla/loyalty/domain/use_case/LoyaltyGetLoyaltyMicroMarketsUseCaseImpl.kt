/*
 * Fetches the whole micro-markets response from the repository and converts it, as one object,
 * into the micro-markets model.
 */
package classifieds.yalla.loyalty.domain.use_case

import classifieds.yalla.loyalty.data.repository.LoyaltyRepository
import loyalty.mapping.toMicroMarkets

class LoyaltyGetLoyaltyMicroMarketsUseCaseImpl(private val loyaltyRepository: LoyaltyRepository) :
    LoyaltyGetLoyaltyMicroMarketsUseCase {
    override suspend fun execute() = loyaltyRepository
        .getMicroMarkets()
        .let { it.toMicroMarkets() }
}
