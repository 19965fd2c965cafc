/*
 * Declares one suspending call returning loyalty micro-market events as domain models.
 */
package classifieds.yalla.loyalty.domain.use_case

import classifieds.yalla.loyalty.domain.model.LoyaltyMicroMarketEvent

interface LoyaltyGetLoyaltyEventsUseCase {
    suspend fun execute(): List<LoyaltyMicroMarketEvent>
}
