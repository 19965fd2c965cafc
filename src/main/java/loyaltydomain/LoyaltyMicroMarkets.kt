/*
 * Loyalty states for several categories together with one rewards set.
 */
package loyaltydomain

data class LoyaltyMicroMarkets(
    val microMarkets: List<LoyaltyMicroMarketsCategory>,
    val rewards: LoyaltyRewards
)
