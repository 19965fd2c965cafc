/*
 * Declares one suspending source of reward feature models, with titles off by default.
 */
package classifieds.yalla.loyalty_presentation.delegate

import loyalty2.RewardFeatureModel

interface LoyaltyRewardsSource {

    suspend fun getRewards(showTitles: Boolean = false): List<RewardFeatureModel>
}
