/*
 * Draws the ad's feature icons from its paidFeatures, with both the promotion and the premium
 * icons turned off.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.runtime.Composable
import classifieds.yalla.ads_presentation.model.AdModel
import common.model.Identifiable
import ads_presentation.widget.drawFeaturesIcon

internal class FeedDefaultGroupAdDetails(
    private val item: Identifiable
) {
    @Composable
    fun renderAdDetails() {
        // A non-AdModel item makes this cast throw.
        item as AdModel
        drawFeaturesIcon(
            ad = item,
            showPromotion = false,
            showPremium = false,
            features = item.paidFeatures
        )
    }
}
