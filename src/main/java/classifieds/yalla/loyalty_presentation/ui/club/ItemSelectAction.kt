/*
 * Callback for choosing a level that passes the level and its position to clickOnUpgrade, with no
 * list size.
 */
package classifieds.yalla.loyalty_presentation.ui.club

import loyalty2.LoyaltyLevelModel

internal class ItemSelectAction(
    private val controller: LoyaltyClubController,
    private val item: LoyaltyLevelModel,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        controller.viewModel.clickOnUpgrade(item, index)
    }
}
