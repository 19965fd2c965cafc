/*
 * Fetches all loyalty events from the repository and converts each one into a micro-market event,
 * keeping the repository's order.
 */
package classifieds.yalla.loyalty.domain.use_case

import classifieds.yalla.loyalty.data.repository.LoyaltyRepository
import loyalty.mapping.toMicroMarketEvent

class LoyaltyGetLoyaltyEventsUseCaseImpl(private val loyaltyRepository: LoyaltyRepository) :
    LoyaltyGetLoyaltyEventsUseCase {
    override suspend fun execute() = loyaltyRepository
        .getLoyaltyEvents()
        .map { it.toMicroMarketEvent() }
}
