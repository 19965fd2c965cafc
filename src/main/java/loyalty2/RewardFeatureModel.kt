/*
 * Pairs a reward type with the minimum level that grants it.
 */
package loyalty2

import classifieds.yalla.loyalty.domain.model.LoyaltyRewardType

data class RewardFeatureModel(
    val minLevel: Int,
    val icon: Int,
    val title: String?,
    val type: LoyaltyRewardType
) {
    /**
     * True only if target is below minLevel and newLevel reaches it. For example, with minLevel 3,
     * target 2 and newLevel 4 give true, target 3 gives false, and a null newLevel gives false.
     */
    fun crossesMinLevel(target: Int, newLevel: Int?): Boolean {
        if (newLevel == null) return false
        return target < minLevel && minLevel <= newLevel
    }
}
