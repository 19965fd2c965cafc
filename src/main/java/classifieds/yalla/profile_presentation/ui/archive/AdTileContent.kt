/*
 * Composable function object that draws the features icon for the one ad model it holds.
 */
package classifieds.yalla.profile_presentation.ui.archive

import androidx.compose.runtime.Composable
import classifieds.yalla.ads_presentation.model.AdModel
import ads_presentation.widget.drawFeaturesIcon

class AdTileContent(
    private val model: AdModel
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        drawFeaturesIcon(ad = model)
    }
}
