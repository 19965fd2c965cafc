/*
 * Draws the ad button block for a feed item and wires its sell-faster and options actions to an
 * AdActionsDelegate through small callback objects.
 */
package classifieds.yalla.feed_presentation.ui.widget

import adwidgets.adButtonBlock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import classifieds.yalla.ads_presentation.delegate.AdActionsDelegate
import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.features.feed.FeedItem

class AdButtonContent(
    private val `$item`: FeedItem,
    private val `$adActionsDelegate`: AdActionsDelegate
) {
    @Composable
    fun Content() {
        // remember is keyed on the delegate, so both callbacks keep the same instances across
        // recompositions until the delegate changes.
        val onOptionsClick = remember(`$adActionsDelegate`) { ClickOptionsRef(`$adActionsDelegate`) }
        val onSellFasterClick = remember(`$adActionsDelegate`) { SellFasterRef(`$adActionsDelegate`) }
        // The item must be an AdModel, because any other FeedItem makes the cast throw
        // ClassCastException.
        adButtonBlock(
            `$item` as AdModel,
            false,
            onSellFasterClick,
            onOptionsClick)
    }
}
