/*
 * Forwards a no-argument click to the view model's cashback info handler.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade

private class UpgradedCashbackInfoClick(
    private val viewModel: LoyaltyUpgradeLevelViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.clickOnCashbackInfo()
    }
}
