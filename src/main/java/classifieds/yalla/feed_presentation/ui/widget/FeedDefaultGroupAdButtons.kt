/*
 * Renders an ad's button block and forwards the main button tap to clickOnSellFaster and the
 * options tap to clickOptionsClick on the delegate.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.runtime.Composable
import classifieds.yalla.ads_presentation.delegate.AdActionsDelegate
import classifieds.yalla.ads_presentation.model.AdModel
import common.model.Identifiable
import ads_presentation.widget.AdButtonBlock

internal class FeedDefaultGroupAdButtons(
    private val item: Identifiable,
    private val adActionDelegate: AdActionsDelegate
) {
    @Composable
    fun renderAdButtons() {
        // The cast throws ClassCastException for any item that is not an AdModel.
        item as AdModel
        AdButtonBlock(
            ad = item,
            onButtonClick = { adActionDelegate.clickOnSellFaster(it) },
            onOptionsClick = { adActionDelegate.clickOptionsClick(it) }
        )
    }
}
