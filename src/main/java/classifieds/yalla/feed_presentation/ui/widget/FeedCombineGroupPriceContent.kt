/*
 * Shows an ad's impression count and pay-per-view pricing by reading those fields from the held
 * item and passing them to AdImpressionBlock.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.runtime.Composable
import classifieds.yalla.ads_presentation.model.AdModel
import common.model.Identifiable
import classifieds.yalla.ads_presentation.widget.AdImpressionBlock

internal class FeedCombineGroupPriceContent(
    private val item: Identifiable
) {
    @Composable
    fun renderPriceContent() {
        // Casting fails for items that are not AdModel.
        item as AdModel
        AdImpressionBlock(
            shows = item.shows,
            isPpv = item.isPPV,
            currency = item.currency,
            ppvPrice = item.ppvPrice
        )
    }
}
