package classifieds.yalla.profile_presentation.ui.profile

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import privalio.widget.AdStatusLabel
import classifieds.yalla.privalio.model.AdModel

/**
 * Puts the ad status label across the top of the card.
 */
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
