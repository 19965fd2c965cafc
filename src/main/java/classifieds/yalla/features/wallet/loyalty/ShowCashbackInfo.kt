/*
 * Card callback that sends its position, the last index (the item count minus one) and the card's
 * unlimited flag, limit and category to showCashbackInfo.
 */
package classifieds.yalla.features.wallet.loyalty

import cards.LoyaltyCardItem

private class ShowCashbackInfo(
    private val controller: ClubController,
    private val state: ClubState,
    private val item: LoyaltyCardItem,
    private val index: Int
) : Function0<Unit> {
    override operator fun invoke() {
        controller.viewModel.showCashbackInfo(
            index,
            state.content.items.size - 1,
            item.isUnlimited,
            item.limit,
            item.category
        )
    }
}
