/*
 * Forwards a reward info click, along with the reward type the widget passes in, to the view
 * model's rewards info handler.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade

import classifieds.yalla.loyalty.domain.model.LoyaltyRewardType

private class RewardsInfoClickListener(
    private val viewModel: LoyaltyUpgradeLevelViewModel
) : (LoyaltyRewardType) -> Unit {
    override fun invoke(data: LoyaltyRewardType) {
        viewModel.clickOnRewardsInfo(data)
    }
}
