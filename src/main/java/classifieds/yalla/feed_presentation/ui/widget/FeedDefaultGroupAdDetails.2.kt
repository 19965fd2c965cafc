package classifieds.yalla.feed_presentation.ui.widget

import privalio.widget.AdDetailsBlock
import androidx.compose.runtime.Composable
import classifieds.yalla.privalio.model.AdModel

/**
 * Renders the details block for one ad inside the card.
 */
internal class FeedDefaultGroupAdDetails(
    private val ad: AdModel
) {

    @Composable
    fun renderAdDetails() {
        AdDetailsBlock(ad = ad)
    }
}
