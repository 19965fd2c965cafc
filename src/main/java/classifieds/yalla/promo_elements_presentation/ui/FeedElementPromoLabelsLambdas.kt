/*
 * Holds a composable image-plugin builder that adds a 50 ms crossfade, so loaded images fade in
 * rather than appear at once.
 */
package classifieds.yalla.promo_elements_presentation.ui

import androidx.compose.runtime.Composable
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImagePluginComponent

object FeedElementPromoLabelsLambdas {
    // Adds a short crossfade to the image component
    val `feedElementPromoLabelsLambda$1`: @Composable ImagePluginComponent.() -> Unit = {
        +CrossfadePlugin(50)
    }
}
