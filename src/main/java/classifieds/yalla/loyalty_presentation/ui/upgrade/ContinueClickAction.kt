/*
 * Forwards a no-argument click to the view model's continue handler.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade

private class ContinueClickAction(
    private val viewModel: LoyaltyUpgradeLevelViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.clickOnContinue()
    }
}
