/*
 * Composable function object that shows the impression block (shows count, PPV price, PPV flag and
 * currency) for one ad.
 */
package classifieds.yalla.profile_presentation.ui.archive

import androidx.compose.runtime.Composable
import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.ads_presentation.widget.AdImpressionBlock

class AdTilePpvBadge(
    private val model: AdModel
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Rejected ads show nothing here.
        if (!model.isRejected) {
            AdImpressionBlock(
                shows = model.shows,
                ppvPrice = model.ppvPrice,
                isPpv = model.isPPV,
                currency = model.currency
            )
        }
    }
}
