/*
 * Composable content lambda that passes the ad's shows count, ppvPrice and isPPV flag to an
 * impression block.
 */
package classifieds.yalla.profile_presentation.ui.profile

import androidx.compose.runtime.Composable
import cards.AdImpressionBlock
import classifieds.yalla.ads_presentation.model.AdModel

private class AdModelShows(private val model: AdModel, val text: String) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        renderShows()
    }

    @Composable
    private fun renderShows() {
        AdImpressionBlock(
            shows = model.shows,
            ppvPrice = model.ppvPrice,
            isPPV = model.isPPV,
            currency = text
        )
    }
}
