/*
 * Renders an ad's details block for a feed card, passing false as the block's second argument.
 */
package classifieds.yalla.feed_presentation.ui.widget

import ads_presentation.widget.AdDetailsBlock
import androidx.compose.runtime.Composable
import classifieds.yalla.ads_presentation.model.AdModel

internal class AdModelContent(
    private val ad: AdModel
) {

    @Composable
    fun renderAdModelCard() {
        AdDetailsBlock(model = ad, false)
    }
}
