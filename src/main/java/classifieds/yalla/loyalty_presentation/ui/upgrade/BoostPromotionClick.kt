/*
 * Forwards a no-argument click to the view model's promotion click handler.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade

private class BoostPromotionClick(
    private val viewModel: LoyaltyUpgradeLevelViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.clickOnPromotion()
    }
}
