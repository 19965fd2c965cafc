/*
 * Composable content lambda that draws the ad's paid-feature icons as belonging to the current
 * user.
 */
package classifieds.yalla.profile_presentation.ui.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import cards.drawFeaturesIcon
import classifieds.yalla.ads_presentation.model.AdModel

private class AdModelFeatures(
    private val model: AdModel,
    private val feedLoading: State<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        renderPaidFeatures()
    }

    @Composable
    private fun renderPaidFeatures() {
        drawFeaturesIcon(
            model,
            isMine = true,
            feedLoading = feedLoading.value,
            model.paidFeatures
        )
    }
}
