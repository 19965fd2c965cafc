/*
 * Callback for one loyalty level that asks the view model to show cashback info, passing the
 * level's position, the last index of the level list and the level's data.
 */
package classifieds.yalla.loyalty_presentation.ui.club

import androidx.compose.runtime.State
import loyalty2.LoyaltyLevelModel

internal class ItemDetailsAction(
    private val controller: LoyaltyClubController,
    private val index: Int,
    private val item: LoyaltyLevelModel,
    private val items: State<List<LoyaltyLevelModel>>
) : () -> Unit {

    override fun invoke() {
        // The last index is the size of the list from getItems minus one, taken when the callback
        // runs: four levels give 3, an empty list gives -1.
        controller.viewModel.showCashbackInfo(
            index,
            LoyaltyClubController.getItems(items).size
                .minus(1),
            item.level,
            item.categoryId,
            item.isLevelPaid
        )
    }
}
