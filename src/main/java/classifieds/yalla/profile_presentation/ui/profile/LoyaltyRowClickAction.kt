/*
 * Click callback that calls viewModel.clickOnLoyaltyRow, always passing false.
 */
package classifieds.yalla.profile_presentation.ui.profile

class LoyaltyRowClickAction(private val viewModel: ProfileViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.clickOnLoyaltyRow(false)
    }
}
