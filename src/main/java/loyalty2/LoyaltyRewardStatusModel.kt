/*
 * Describes one reward entry with an icon id, title, type and enabled flag.
 */
package loyalty2

import classifieds.yalla.loyalty.domain.model.LoyaltyRewardType

data class LoyaltyRewardStatusModel(
    val icon: Int,
    val title: String,
    val isEnabled: Boolean,
    val type: LoyaltyRewardType
)
