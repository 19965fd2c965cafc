/*
 * Works like ShowCashbackInfo but calls showFreeAdsLimitInfo, passing limit, category and then the
 * unlimited flag; this argument order must match that method.
 */
package classifieds.yalla.features.wallet.loyalty

import cards.LoyaltyCardItem

private class ShowFreeAdsLimitInfo(
    private val controller: ClubController,
    private val state: ClubState,
    private val item: LoyaltyCardItem,
    private val index: Int
) : Function0<Unit> {
    override operator fun invoke() {
        controller.viewModel.showFreeAdsLimitInfo(
            index,
            state.content.items.size - 1,
            item.limit,
            item.category,
            item.isUnlimited
        )
    }
}
