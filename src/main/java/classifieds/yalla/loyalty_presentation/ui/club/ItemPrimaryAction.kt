/*
 * Callback that asks the view model to show limit info for one level, with the same index and
 * last-index pair as the other item actions.
 */
package classifieds.yalla.loyalty_presentation.ui.club

import androidx.compose.runtime.State
import loyalty2.LoyaltyLevelModel

internal class ItemPrimaryAction(
    private val controller: LoyaltyClubController,
    private val item: LoyaltyLevelModel,
    private val index: Int,
    private val items: State<List<LoyaltyLevelModel>>
) : () -> Unit {

    override fun invoke() {
        // Unlike showCashbackInfo, the paid flag comes before level and category here, and the
        // constructor takes item before index.
        controller.viewModel.showLimitInfo(
            index,
            LoyaltyClubController.getItems(items).size
                .minus(1),
            item.isLevelPaid, item.level, item.categoryId
        )
    }
}
