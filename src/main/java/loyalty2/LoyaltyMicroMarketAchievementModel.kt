/*
 * Carries one micro-market achievement: category, level reached, cashback, ad limit, optional end
 * time and rewards.
 */
package loyalty2

import loyaltydomain.LoyaltyRewards

data class LoyaltyMicroMarketAchievementModel(
    val categoryId: Long,
    val categoryName: String,
    val level: Int,
    val cashback: Int,
    val adLimit: Int,
    val endTime: String?,
    val rewards: LoyaltyRewards
)
