/*
 * Composable function object that shows the details block for the one held ad, with
 * emphasizeNational turned off.
 */
package classifieds.yalla.profile_presentation.ui.archive

import androidx.compose.runtime.Composable
import classifieds.yalla.ads_presentation.model.AdModel
import ads_presentation.widget.AdDetailsBlock

class AdTileFooter(
    private val model: AdModel
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AdDetailsBlock(
            model = model,
            emphasizeNational = false
        )
    }
}
