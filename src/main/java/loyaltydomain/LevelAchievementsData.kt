/*
 * Pairs one micro-market category's loyalty level with a rewards set.
 */
package loyaltydomain

data class LevelAchievementsData(
    val achievement: LoyaltySingleMicroMarketCategory,
    val rewards: LoyaltyRewards
)
