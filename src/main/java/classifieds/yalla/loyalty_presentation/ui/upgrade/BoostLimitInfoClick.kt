/*
 * Forwards a no-argument click to the view model's ads limit info handler.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade

private class BoostLimitInfoClick(
    private val viewModel: LoyaltyUpgradeLevelViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.clickOnLimitInfo()
    }
}
