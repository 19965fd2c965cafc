/*
 * Draws the ad's status label across the full width at the bottom of an enclosing Box, using the
 * Box scope passed in for alignment.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import classifieds.yalla.ads_presentation.model.AdModel
import common.model.Identifiable
import classifieds.yalla.ads_presentation.widget.AdStatusLabel
import androidx.compose.foundation.layout.fillMaxWidth

internal class FeedCombineGroupCardContent(
    private val item: Identifiable
) {
    @Composable
    fun renderCard(scope: BoxScope) {
        // After this cast, item is smart-cast to AdModel below; any other item type throws
        // ClassCastException here.
        item as AdModel
        AdStatusLabel(
            modifier = with(scope) { Modifier.fillMaxWidth().align(Alignment.BottomCenter) },
            ad = item
        )
    }
}
