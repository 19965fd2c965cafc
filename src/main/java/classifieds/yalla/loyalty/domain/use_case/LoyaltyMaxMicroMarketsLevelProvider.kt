package classifieds.yalla.loyalty.domain.use_case

import loyalty.LoyaltyInfoItem

/**
 * Not suspending, unlike the use cases here.
 */
interface LoyaltyMaxMicroMarketsLevelProvider {
    operator fun invoke(): List<LoyaltyInfoItem>
}
