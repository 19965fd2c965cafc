/*
 * Callback that asks the view model to show loyalty spending info for one level, from its position
 * and the list's last index.
 */
package classifieds.yalla.loyalty_presentation.ui.club

import androidx.compose.runtime.State
import loyalty2.LoyaltyLevelModel

internal class ItemSecondaryAction(
    private val controller: LoyaltyClubController,
    private val index: Int,
    private val item: LoyaltyLevelModel,
    private val items: State<List<LoyaltyLevelModel>>
) : () -> Unit {

    override fun invoke() {
        // Of the item's fields, only the max-level flag is sent.
        controller.viewModel.showLoyaltySpendingInfo(
            index,
            LoyaltyClubController.getItems(items).size
                .minus(1),
            item.isMaxLevel
        )
    }
}
