/*
 * Shows the ad's details block for the held item, with national emphasis turned off.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.runtime.Composable
import classifieds.yalla.ads_presentation.model.AdModel
import common.model.Identifiable
import ads_presentation.widget.AdDetailsBlock

internal class FeedCombineGroupAdCard(
    private val item: Identifiable
) {
    @Composable
    fun renderAdCard() {
        // The cast throws ClassCastException when the item is not an AdModel.
        AdDetailsBlock(
            model = item as AdModel,
            emphasizeNational = false
        )
    }
}
