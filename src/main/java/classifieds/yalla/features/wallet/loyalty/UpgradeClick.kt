/*
 * Upgrade-button callback that passes the tapped loyalty card and its row position to the view
 * model.
 */
package classifieds.yalla.features.wallet.loyalty

import cards.LoyaltyCardItem

private class UpgradeClick(
    private val controller: ClubController,
    private val item: LoyaltyCardItem,
    private val index: Int
) : Function0<Unit> {
    override operator fun invoke() {
        controller.viewModel.onUpgradeClick(item, index)
    }
}
