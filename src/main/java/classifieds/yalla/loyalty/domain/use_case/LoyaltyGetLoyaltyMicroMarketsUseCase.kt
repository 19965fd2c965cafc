/*
 * Declares one suspending call returning all micro-markets as a single domain object.
 */
package classifieds.yalla.loyalty.domain.use_case

import loyaltydomain.LoyaltyMicroMarkets

interface LoyaltyGetLoyaltyMicroMarketsUseCase {
    suspend fun execute(): LoyaltyMicroMarkets
}
