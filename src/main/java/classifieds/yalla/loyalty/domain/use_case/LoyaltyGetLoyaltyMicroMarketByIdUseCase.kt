/*
 * Declares one suspending lookup of a micro-market category by id, in domain form.
 */
package classifieds.yalla.loyalty.domain.use_case

import loyaltydomain.LoyaltyMicroMarketsCategory

interface LoyaltyGetLoyaltyMicroMarketByIdUseCase {
    suspend fun execute(id: Long): LoyaltyMicroMarketsCategory
}
