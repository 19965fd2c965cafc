package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.c_2
import classifieds.yalla.privalio.model.AdModel
import common.model.Identifiable
import widget.adStatusLabel

internal class FeedCombineGroupCardContent(
    private val item: Identifiable
) {
    @Composable
    fun renderCard(scope: BoxScope) {
        // Throws ClassCastException unless the item is an AdModel; the smart cast lets it be
        // passed as the ad below.
        item as AdModel
        adStatusLabel(
            modifier = scope.a(SizeKt.h(Modifier, 0.0f, 1, null), c_2.a.b()),
            ad = item
        )
    }
}
