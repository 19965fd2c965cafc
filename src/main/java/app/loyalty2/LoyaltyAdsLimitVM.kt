/*
 * Carries display state for a loyalty ads-limit section: the current level, slider position,
 * title, flags, cashback text, selected level model and reward icons.
 */
package app.loyalty2

import common.model.Identifiable
import app.campaign.RewardIconsVM
import loyalty2.LoyaltyCategoryLevelModel

data class LoyaltyAdsLimitVM(
    val currentLevel: Int,
    val sliderValue: Float,
    val sectionTitle: String,
    val showBlueMessage: Boolean,
    val isPaidMaximum: Boolean,
    val selectedLevel: LoyaltyCategoryLevelModel,
    val rewardIcons: RewardIconsVM,
    val cashbackPercent: String,
    val isEndLimits4Available: Boolean
) : Identifiable {
    /**
     * A fixed id, so every instance has the same identity whatever its field values.
     */
    override fun id() = 1401556392L
}
