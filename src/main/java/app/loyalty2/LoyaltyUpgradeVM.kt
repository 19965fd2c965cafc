/*
 * Carries upgrade-screen state: the list of levels, the current level, the selected index, the
 * payment flags, the category id and the reward icons.
 */
package app.loyalty2

import app.campaign.RewardIconsVM
import common.model.Identifiable
import loyalty2.LoyaltyCategoryLevelModel

data class LoyaltyUpgradeVM(
    val loyaltyLevels: List<LoyaltyCategoryLevelModel>,
    val currentLevel: Int,
    val selectedIndex: Int,
    val isPaidMaximum: Boolean,
    val isLevelPaid: Boolean,
    val categoryId: Long,
    val rewardIcons: RewardIconsVM
) : Identifiable {
    override fun id() = -98526131L
}
