/*
 * Composable content lambda, run inside a Box, that draws the ad's status label across the box's
 * top edge and marks the ad as the current user's own. The BoxScope handed to invoke is passed
 * down so the label can be aligned to the top center.
 */
package classifieds.yalla.profile_presentation.ui.profile

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ads_presentation.widget.AdStatusLabel
import classifieds.yalla.ads_presentation.model.AdModel

private class AdModelCard(private val model: AdModel) : @Composable BoxScope.() -> Unit {

    @Composable
    override fun invoke(boxScope: BoxScope) {
        renderAdCard(boxScope)
    }

    @Composable
    private fun renderAdCard(boxScope: BoxScope) {
        AdStatusLabel(
            modifier = with(boxScope) {
                Modifier.fillMaxWidth().align(Alignment.TopCenter)
            },
            ad = model,
            isMyAd = true
        )
    }
}
