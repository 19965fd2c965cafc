/*
 * Draws an ad's status label as an overlay that spans the full box width and sits at the bottom
 * center.
 */
package classifieds.yalla.feed_presentation.ui.widget

import classifieds.yalla.ads_presentation.widget.AdStatusLabel
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import classifieds.yalla.ads_presentation.model.AdModel

internal class AdModelCardGroupContent(
    private val ad: AdModel
) {

    /**
     * The BoxScope receiver supplies align, so callers must run this inside a box, for example
     * through with(...).
     */
    @Composable
    fun BoxScope.renderAdModelCardGroup() {
        AdStatusLabel(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            ad = ad
        )
    }
}
