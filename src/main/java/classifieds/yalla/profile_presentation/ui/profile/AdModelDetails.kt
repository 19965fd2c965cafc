/*
 * Composable content lambda that renders the ad's details block with isMyAd = false, while the
 * card and feature pieces in this package mark the ad as the user's own.
 */
package classifieds.yalla.profile_presentation.ui.profile

import androidx.compose.runtime.Composable
import ads_presentation.widget.AdDetailsBlock
import classifieds.yalla.ads_presentation.model.AdModel

private class AdModelDetails(private val model: AdModel) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        renderAdDetails()
    }

    @Composable
    private fun renderAdDetails() {
        AdDetailsBlock(
            ad = model,
            isMyAd = false
        )
    }

}
